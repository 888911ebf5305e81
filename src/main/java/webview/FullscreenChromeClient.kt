/*
 * WebView chrome client that fades a page's fullscreen custom view into a container and tells the
 * listener true once the view is added. When the page leaves fullscreen, it fades the container
 * out. New-window requests open the focused link through an ACTION_VIEW intent, but the default
 * result is still returned.
 */
package webview

import android.net.Uri
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import callbacks.VisibilityCallback
import tasks.HideViewAction
import java.net.URI

class FullscreenChromeClient(
    val container: ViewGroup,
    val visibilityListener: VisibilityCallback
) : WebChromeClient() {

    var customView: View? = null
    val animationDuration = 300L

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        view.visibility = View.INVISIBLE
        view.alpha = 0f
        view.animate()
            .setStartDelay(100)
            .withStartAction(ShowViewAction(view, 0))
            .alpha(1f).setDuration(animationDuration).start()
        customView = view
        // Both -1 values are MATCH_PARENT, so the view fills the container.
        container.addView(view, ViewGroup.LayoutParams(-1, -1))
        visibilityListener.invoke(true)
    }

    override fun onShowCustomView(
        view: View, requestedOrientation: Int, callback: CustomViewCallback
    ) {
        onShowCustomView(view, callback)
    }

    override fun onHideCustomView() {
        // No start() call is needed, because a ViewPropertyAnimator starts on its own at the next
        // frame.
        container.animate().setDuration(animationDuration).alpha(0f)
            .withEndAction(HideViewAction(9, this))
    }

    override fun onCreateWindow(
        view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?
    ): Boolean {
        val newMessage: Message? = view?.handler?.obtainMessage()
        // Fills the message's data with the href of the focused node under the key url.
        view?.requestFocusNodeHref(newMessage)
        val url = newMessage?.data?.getString("url")
        if (url != null) {
            try {
                // Constructing a URI checks the syntax, so a malformed link skips the intent.
                URI(url)
            } catch (e: Throwable) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
            try {
                view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }
        }
        // Every path ends in the default handling, which creates no new window.
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }
}

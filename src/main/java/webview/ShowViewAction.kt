package webview

import android.view.View

/**
 * Makes [view] visible when an animation starts ([kind] 0: the fullscreen view that
 * FullscreenChromeClient fades in).
 */
class ShowViewAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
    }
}

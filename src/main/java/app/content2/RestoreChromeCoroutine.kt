/*
 * Returns the host screen from full-screen playback to normal chrome. It queues a header restore,
 * runs a restore script in the web view, fixes the app bar open and unscrollable, and lets the
 * screen sleep again.
 */
package app.content2

import android.os.Build
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import app.dispatch.SystemBars
import app.support.WebViewScripts
import com.google.android.material.appbar.AppBarLayout
import se.norsazo.svti.android.nyhetsapp.view.util.ScrollAwareWebView

private suspend fun ContentFragment.restoreChromeCoroutine() {
    (binding.webView as ScrollAwareWebView).postDelayed({ restoreHeader() }, 300)
    WebViewScripts.evaluateRawScript(binding.webView as ScrollAwareWebView, R.raw.script_restore_1)
    // Looked up on the host activity, so every app bar step is skipped when there is none.
    val root = g()?.findViewById<AppBarLayout>(R.id.appbar)
    setAppBarScrollable(false)
    // Expanded without animation so the header is shown at once.
    root?.setExpanded(true, false)
    root?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
    g()?.window?.run {
        clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // API 30 and above shows both bar types through the insets controller; older versions
        // clear the legacy full-screen and blur flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SystemBars.applyBars(this)
            insetsController?.show(WindowInsets.Type.statusBars())
            insetsController?.show(WindowInsets.Type.navigationBars())
        } else {
            @Suppress("DEPRECATION")
            clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
        }
    }
}

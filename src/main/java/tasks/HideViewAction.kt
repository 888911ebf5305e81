package tasks

import webview.FullscreenChromeClient

/**
 * Runs when a view has faded out; [kind] 9: the fullscreen container of [target], a
 * FullscreenChromeClient. Its fullscreen view leaves the container, which is made opaque again for
 * the next one, and its listener is told that fullscreen has ended.
 */
class HideViewAction(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        val client = target as FullscreenChromeClient
        client.customView?.let { client.container.removeView(it) }
        client.customView = null
        client.container.alpha = 1f
        client.visibilityListener.invoke(false)
    }
}

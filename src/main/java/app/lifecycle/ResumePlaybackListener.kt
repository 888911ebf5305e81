package app.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The swipe feed's watch on the app's process (ProcessLifecycleOwner's lifecycle, through
 * [observer]), written from PlayerFragment's calls: a return to the foreground after the app was
 * in the background marks it ready for a reload ([isAppReady]) and tells the ready listener; each
 * resume of the process calls [onResume].
 */
class ResumePlaybackListener(private val onResume: () -> Unit) {
    var isAppReady = false
    private var onReadyListener: (() -> Unit)? = null
    private var wasStopped = false

    fun setOnReadyListener(listener: (() -> Unit)?) {
        onReadyListener = listener
    }

    val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // The first start is no return: the feed loads itself when its view is made.
            if (!wasStopped) return
            isAppReady = true
            onReadyListener?.invoke()
        }

        override fun onResume(owner: LifecycleOwner) = onResume()

        override fun onStop(owner: LifecycleOwner) {
            wasStopped = true
        }
    }
}

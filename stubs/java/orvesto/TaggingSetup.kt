package orvesto

import android.content.Context
import android.util.Log

/**
 * The measurement SDK's preparation for the app [apiKey] (stand-in, see [OrvestoTracker]): the
 * stand-in has nothing to prepare.
 */
fun prepareTagging(@Suppress("UNUSED_PARAMETER") context: Context, @Suppress("UNUSED_PARAMETER") apiKey: String) {
}

/** The measurement SDK's log messages (stand-in). */
object TaggingLog {
    /** A second setup in the same process is refused and only logged. */
    fun alreadyInitiated(@Suppress("UNUSED_PARAMETER") context: Context) {
        Log.w("MobileAppTagging", "Mobile Application Tagging Framework is already initiated")
    }
}

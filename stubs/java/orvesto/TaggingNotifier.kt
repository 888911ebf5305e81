package orvesto

import android.content.Context

/**
 * Where the measurement SDK reports its events for the app [apiKey] (stand-in, see
 * [OrvestoTracker]); the stand-in has none to report.
 */
class TaggingNotifier(val context: Context, val apiKey: String) {
    override fun toString() = "TaggingNotifier(apiKey=$apiKey)"
}

/*
 * Exposes send to page JavaScript and passes the raw JSON string to the tracker. presenter must be
 * an AnalyticsTracker, or the cast throws.
 */
package app.imaging

import android.webkit.JavascriptInterface
import app.tracking.AnalyticsTracker
import app.tracking.EventSink

class ScriptEventBridge(val presenter: EventSink) {
    @JavascriptInterface
    fun send(eventJson: String) {
        (presenter as AnalyticsTracker).trackJson(eventJson)
    }
}

/*
 * A JavaScript bridge that turns a widget's statistics JSON into a custom or click tracking event.
 * It reads statistics.type and statistics.data and converts each entry of data.eventValues into a
 * CustomEventValue. It then appends the embedded web view's own statisticsValues and sends the
 * combined list. Nothing is tracked when data or eventValues is missing, or when type is neither
 * custom nor click.
 */
package app.imaging

import android.webkit.JavascriptInterface
import analytics.CustomEventValue
import app.tracking.AnalyticsTracker
import app.tracking.EventSink
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Arrays
import viewmodels.EmbeddedWebView

class WidgetEventBridge(
    val presenter: EventSink,
    val contentSource: EmbeddedWebView
) {
    @JavascriptInterface
    @Throws(JSONException::class)
    fun sendWidgetEvent(data: String) {
        val source = contentSource
        val tracker = presenter as AnalyticsTracker
        // Text that is not valid JSON throws JSONException. A missing statistics object leaves
        // statData null, so no event is sent.
        val statistics = JSONObject(data).optJSONObject("statistics")
        val type = statistics?.getString("type")
        val statData = statistics?.optJSONObject("data")
        if (statData != null) {
            // getString throws JSONException when data has no name entry.
            val eventName = statData.getString("name")
            if (eventName != null) {
                val eventValues = statData.optJSONObject("eventValues")
                if (eventValues != null) {
                    val eventValuesList = ArrayList<CustomEventValue>()
                    val keys: Iterator<String> = eventValues.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = eventValues.get(key)
                        // Numbers become numeric values, and everything else becomes its string
                        // form. For example, count: 3 becomes a value of 3.0, and tab: "news"
                        // becomes the string "news".
                        if (value is Number) {
                            val doubleVal = value.toDouble()
                            eventValuesList.add(CustomEventValue(key, null, doubleVal))
                        } else {
                            val strVal = value.toString()
                            eventValuesList.add(CustomEventValue(key, strVal))
                        }
                    }
                    // The widget's values come first, followed by the web view's configured values
                    // copied field by field. A null list adds nothing.
                    val sourceEvents = source.statisticsValues ?: emptyList()
                    val mapped = ArrayList<CustomEventValue>()
                    for (item in sourceEvents) {
                        mapped.add(CustomEventValue(item.key, item.stringValue, item.numericValue))
                    }
                    eventValuesList.addAll(mapped)

                    val client = tracker.tracker
                    if (type == "custom") {
                        val arr = eventValuesList.toTypedArray()
                        // Arrays.copyOf hands the tracker a copy of the array as its vararg
                        // values.
                        client.trackEvent("custom", eventName, values = *Arrays.copyOf(arr, arr.size))
                    } else if (type == "click") {
                        val arr = eventValuesList.toTypedArray()
                        client.trackClick(eventName, null, null, values = *Arrays.copyOf(arr, arr.size))
                    }
                }
            }
        }
    }
}

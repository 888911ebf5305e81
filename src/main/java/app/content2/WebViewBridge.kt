/*
 * Accepts height messages from page JavaScript and hands each height to a WebViewHeightUpdater
 * posted on the main thread.
 */
package app.content2

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import app.json.DataBuilder
import kotlinx.serialization.json.Json

class WebViewBridge(val webView: WebView) {
    val json = Json(builderAction = DataBuilder(19))
    val handler = Handler(Looper.getMainLooper())

    /**
     * Calls from JavaScript arrive off the main thread, hence the handler post; unparsable data or
     * a missing height is ignored.
     */
    @JavascriptInterface
    fun postMessage(data: String) {
        val sizeData = try {
            json.decodeFromString(SizeData.serializer(), data)
        } catch (e: Throwable) {
            null
        }

        sizeData?.height?.let {
            handler.post(WebViewHeightUpdater(this, it))
        }
    }

}

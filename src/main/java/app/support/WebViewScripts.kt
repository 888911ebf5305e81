/*
 * Holds a WebView extension that runs a raw-resource script, and a helper that reads a serialized
 * map from a Bundle into a read-only Int-to-Int map.
 */
@file:JvmName("WebViewScripts")

package app.support

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.ui.graphics.vector.ImageVector
import java.util.Collections
import java.util.HashMap

fun android.webkit.WebView.evaluateRawScript(resId: Int) {
    // Reads the whole resource as UTF-8 text and closes the stream; the script's result is
    // ignored.
    val script = context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }
    this.evaluateJavascript(script, null)
}

private var sharedState: ImageVector? = null

fun readIntMap(key: String, bundle: Bundle): Map<Int, Int> {
    val raw = bundle.getSerializable(key) as Map<*, *>?
    if (raw == null) return emptyMap()

    val copy = HashMap<Int, Int>()
    // Entries with a null key or value are skipped; an entry whose key or value is not an Int
    // throws ClassCastException.
    raw.forEach { (k, v) ->
        if (k != null && v != null) copy[k as Int] = v as Int
    }
    return Collections.unmodifiableMap(copy)
}

package app.json

import kotlinx.serialization.json.JsonBuilder

/** A Json configuration by kind; 19, the page's size messages (WebViewBridge), reads past keys that it doesn't know. */
class DataBuilder(val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}

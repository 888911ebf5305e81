package unnamed

import android.net.Uri
import android.util.Patterns

/** Whether [url] is a web address. */
fun isUrl(url: String): Boolean = Patterns.WEB_URL.matcher(url).matches()

/** The value, or "" when there is none. */
fun String?.valueOrEmpty(): String = this ?: ""

/**
 * The same address without the query parameters whose names start with [prefix] ("utm_" drops
 * utm_source, utm_medium, ...); the other parameters keep their order.
 */
fun Uri.withoutQueryParameters(prefix: String): Uri {
    val builder = buildUpon().clearQuery()
    for (name in queryParameterNames) {
        if (name.startsWith(prefix)) continue
        for (value in getQueryParameters(name)) {
            builder.appendQueryParameter(name, value)
        }
    }
    return builder.build()
}

package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The content paths and web addresses that ContentViewModel works with. */
object UrlHelper {
    /** The path as given, without surrounding blanks. */
    fun resolvePath(path: String): String = path.trim()

    /** [path] on the website at [baseUrl]; an absolute address stays as it is. */
    fun absoluteUrl(path: String, baseUrl: String): String =
        if (path.startsWith("http")) path else baseUrl.trimEnd('/') + "/" + path.trimStart('/')

    /** [url] when it is an http(s) address, else null. */
    fun toUrlOrNull(url: String): String? = url.toHttpUrlOrNull()?.toString()

    /** [url] with [parameters] added to its query; [url] as it is when it isn't an address. */
    fun appendQueryParameters(url: String, parameters: Map<String, String>?): String {
        if (parameters.isNullOrEmpty()) return url
        val builder = url.toHttpUrlOrNull()?.newBuilder() ?: return url
        for ((key, value) in parameters) builder.setQueryParameter(key, value)
        return builder.build().toString()
    }
}

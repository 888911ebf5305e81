package unnamed

/** The address that a content page's web view loads. */
object WebViewUrls {
    /** [url] with the cached consent (already URL-encoded) and, when asked for, the sources. */
    fun build(url: String, encodedConsent: String?, includeSources: Boolean): String {
        val parameters = listOfNotNull(encodedConsent?.let { "consent=$it" }, "includeSources=true".takeIf { includeSources })
        if (parameters.isEmpty()) return url
        return url + (if ('?' in url) "&" else "?") + parameters.joinToString("&")
    }

    /**
     * The address of a content page's embedded web view (WebViewItem): [url] with the cached consent
     * (URL-encoded) and the app's theme, which the embedded page draws in.
     */
    fun embedded(url: String, encodedConsent: String?, dark: Boolean): String {
        val parameters = listOfNotNull(encodedConsent?.let { "consent=$it" }, "theme=" + if (dark) "dark" else "light")
        return url + (if ('?' in url) "&" else "?") + parameters.joinToString("&")
    }
}

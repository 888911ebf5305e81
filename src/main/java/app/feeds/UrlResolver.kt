package app.feeds

/**
 * The backend addresses for the environment that the settings select (ENV_TAG,
 * ANALYTICS_ENV_TAG); [ServiceUrls] builds them from the remote config.
 */
interface UrlResolver {
    /** The website's base address; production or stage by ENV_TAG. */
    fun getBaseUrl(): String

    /** The search start page, taken once when the resolver is built. */
    val searchStartUrl: String

    /** The content API (BFF) base, with the content API version filled in. */
    fun bffUrl(): String

    /** The search API base, with the content API version filled in. */
    fun searchUrl(): String

    /** Where the analytics tracker sends its events for the session [sessionId]. */
    fun analyticsUrl(sessionId: String): String
}

package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The web addresses that a content page's web view meets (PlayerWebViewClient). */
object UrlUtils {
    /** Whether [url] is a page of the website (the backend's hosts), not an outside address. */
    fun isContentUrl(url: String): Boolean =
        url.toHttpUrlOrNull()?.host?.let { it == "broadcaster.example" || it.endsWith(".broadcaster.example") } == true

    /** The content's identifier in [url]: its path, null when it has none. */
    fun extractContentId(url: String): String? =
        url.toHttpUrlOrNull()?.encodedPath?.takeIf { it.length > 1 }

    /** [url] without its query, fragment and trailing slash, so that one page has one address. */
    fun normalizeUrl(url: String): String =
        url.toHttpUrlOrNull()?.newBuilder()?.query(null)?.fragment(null)?.build()?.toString()?.trimEnd('/') ?: url

    /** Opens [url] outside the app, in the app that the system picks for it. */
    fun openExternalUrl(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link.
        }
    }
}

package app.cookies

import app.bundle.ViewStateHolder
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import android.content.pm.PackageManager

class CookieSyncTask(
    val panelListener: ViewStateHolder,
    val activity: MainActivity,
    val cookies: List<HttpCookie>
) : Runnable {

    /**
     * Incremented on every run, so from the seventh run of the same instance onward the package
     * lookup is skipped.
     */
    var retryCount: Int = 0

    override fun run() {
        try {
            // The WebView package must be present; after six attempts the check is skipped.
            if (retryCount++ < 6) {
                activity.packageManager.getPackageInfo("com.google.android.webview", PackageManager.GET_ACTIVITIES)
            }

            for (httpCookie in cookies) {
                try {
                    val cookieManager = CookieManagerHolder.cookieManager
                    // The domain string is used as the store URI; a domain that fails to parse
                    // skips only that cookie.
                    cookieManager.cookieStore.add(URI(httpCookie.domain), httpCookie)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // WebView package not found; cookies are not set up on this attempt.
        }

    }
}

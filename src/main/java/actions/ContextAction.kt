package actions

import android.app.Activity
import android.content.Context
import app.cookies.CookieFactory
import app.cookies.CookieManagerHolder
import java.net.URI
import org.json.JSONArray

/**
 * An action on a context that runs later; [kind] says which one. 4 closes the fullscreen content
 * (its close button). 24 follows the measurement cookie sync (or its skip) of the main screen,
 * [target] being that activity: the cookies that the panel app handed back are put into the
 * process cookie store.
 */
class ContextAction(private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The fullscreen content's close button: [target] is that activity.
            4 -> (target as Activity).finish()
            24 -> {
                val context = target as Context
                val stored = context.getSharedPreferences("SIFO_PREFERENCE_KEY", Context.MODE_PRIVATE)
                    .getString("SIFO_PREFERENCE_COOKIES", null) ?: return
                // The panel's cookies come as JSON objects (key, value, path, domain); a value
                // that is not such an array stores nothing.
                val cookies = runCatching { JSONArray(stored) }.getOrNull() ?: return
                for (i in 0 until cookies.length()) {
                    val cookie = runCatching { CookieFactory.parseCookie(cookies.getJSONObject(i)) }.getOrNull() ?: continue
                    // As at setup, a cookie whose domain does not parse is skipped.
                    runCatching { CookieManagerHolder.cookieManager.cookieStore.add(URI(cookie.domain), cookie) }
                }
            }
        }
    }
}

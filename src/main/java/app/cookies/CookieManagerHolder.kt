/*
 * Holds one shared CookieManager, created on first access: the installed default handler is
 * reused, otherwise a new manager with ACCEPT_NONE becomes the default.
 */
package app.cookies

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

internal object CookieManagerHolder {
    val cookieManager: CookieManager = CookieHandler.getDefault()?.let { it as CookieManager }
        ?: CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_NONE)
            CookieHandler.setDefault(this)
        }
}

/*
 * Builds version 1 HttpCookie objects, either from explicit name, value, path and domain strings
 * or from a JSON object's key, value, path and domain fields.
 */
package app.cookies

import java.net.HttpCookie
import java.util.Calendar
import org.json.JSONObject

object CookieFactory {

    fun createCookie(name: String, value: String, path: String, domain: String): HttpCookie {
        return HttpCookie(name, value).apply {
            version = 1
            this.path = path
            this.domain = domain
            // Max age is set to the epoch time, in milliseconds, of ten years from now.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.YEAR, 10)
            val tenYearsInTheFuture = calendar.time
            maxAge = tenYearsInTheFuture.time
        }
    }

    /**
     * getString throws JSONException if any of the four fields is missing.
     */
    fun parseCookie(jsonObject: JSONObject): HttpCookie {
        return createCookie(
            jsonObject.getString("key"),
            jsonObject.getString("value"),
            jsonObject.getString("path"),
            jsonObject.getString("domain")
        )
    }

}

package http

import java.net.HttpCookie

/** The cookies given, as the list that the cookie store is filled from. */
fun parseCookies(vararg cookies: HttpCookie): List<HttpCookie> = cookies.asList()

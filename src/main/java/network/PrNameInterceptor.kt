package network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the helix uploads' pr-name (the workers' "pr-name" input) as the "pr-name" header of each
 * request, when there is one. [kind] 3 is the only kind that the code makes.
 */
class PrNameInterceptor(private val kind: Int, private val prName: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(if (prName.isEmpty()) request else request.newBuilder().header("pr-name", prName).build())
    }
}

package api.model

import app.feeds.ApiHeaders
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Builds the app's shared OkHttp client for [ApiHeaders.lazyHeaders]. [id] 7 is the only kind the
 * code asks for; the client caches responses in [ApiHeaders.cacheDir] once the application has set it.
 */
class ExtraBuilder(private val id: Int) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        ApiHeaders.cacheDir?.let { builder.cache(Cache(it, 10L * 1024 * 1024)) }
        return builder.build()
    }
}

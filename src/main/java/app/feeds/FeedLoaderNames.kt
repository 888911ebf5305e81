package app.feeds

import immutable.serializers.ApiJson
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient

// The names that the feed loaders (categories, search, video) call the shared pieces by.

/** The shared client, [httpClient]. */
fun getDefaultScope(): OkHttpClient = httpClient

/** The app's configured Json, [ApiJson]. */
val i18n: Json
    get() = ApiJson

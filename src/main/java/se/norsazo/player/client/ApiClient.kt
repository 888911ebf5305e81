package se.norsazo.player.client

import okhttp3.OkHttpClient
import okhttp3.Request
import se.norsazo.player.common.model.MediaLocation
import se.norsazo.player.common.model.MediaResolved
import se.norsazo.player.common.model.Video
import se.norsazo.player.common.util.jsonSerializer
import se.norsazo.player.settings.ApiEnvironment

/**
 * The video API's client: the video document of an id, and the media locations that a
 * reference's resolve address answers with.
 */
class ApiClient(val okHttpClient: OkHttpClient, private val apiEnvironment: ApiEnvironment) {

    /** The video document, or null when the API knows no video of that id. */
    fun getVideo(svtId: String): Video? =
        get(apiEnvironment.videoApiUrl() + svtId)?.let { Video.fromJsonString(it) }

    /** Where a reference's resolve address points; null without one. */
    fun getMediaLocation(resolve: String?): MediaLocation? =
        resolve?.let { get(it) }?.let { jsonSerializer.decodeFromString(MediaLocation.serializer(), it) }

    fun getResolvedMediaLocations(video: String?, audio: String?, signInterpreted: String?): MediaResolved =
        MediaResolved(getMediaLocation(video), getMediaLocation(audio), getMediaLocation(signInterpreted))

    // A 404 is an absent document; other failures are thrown to the caller.
    private fun get(url: String): String? =
        okHttpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            when {
                response.isSuccessful -> response.body?.string()
                response.code == 404 -> null
                else -> throw NetworkErrorException("${response.code} from $url")
            }
        }
}

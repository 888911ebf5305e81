/*
 * Models a playable item as one of three variants: on-demand content, a channel, or an empty
 * placeholder. The shared interface derives its flags (live, simulcast, channel, placeholder) by
 * type checks on the concrete variant, so callers can branch without casting. Mime type, duration,
 * statistics and manifest URL are mutable, so a track can be filled in after it is built. A null
 * duration yields 0 from durationMilliseconds, and 90 seconds yields 90000.
 */
package se.norsazo.player.common.model.tracks

import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable

sealed interface MediaTrack {
    val svtId: String
    val title: String
    val subtitle: String?
    val imageUri: String?
    val firstFrameUri: String?
    var durationSeconds: Long?
    var mimeType: MediaMimeType
    var mmsStatistics: MMSStatistics?
    var manifestUrl: String?
    val tracks: AvailableTracks
    val encryption: Encryption?

    fun durationMilliseconds(): Long = TimeUnit.SECONDS.toMillis(durationSeconds ?: 0)

    /**
     * Only null counts as missing, so an empty URL string still returns true.
     */
    fun hasManifestUrl(): Boolean = manifestUrl != null

    val isChannel
        get() = this is Channel

    /**
     * True only for an OnDemand with isLive set, so a Channel is never reported here, even when
     * simulcast.
     */
    val isMediaLive
        get() = this is OnDemand && this.isLive

    val isOnDemand
        get() = this is OnDemand

    /**
     * Always false for OnDemand and NoMedia, whatever their other fields hold.
     */
    val isSimulcast
        get() = this is Channel && simulcast

    fun noMedia(): Boolean = this is NoMedia

    companion object {
        /**
         * NoMedia is not a data class, so two instances are never equal, but noMedia() tests the
         * type and accepts any instance.
         */
        val noMedia = NoMedia()
    }

    @Serializable
    class MediaMimeType(private val mimeType: String) {

        override fun toString(): String = mimeType

        fun format(): String = mimeType

        /**
         * Exact, case-sensitive string comparison, so any other spelling of an HLS type is neither
         * DASH nor HLS.
         */
        val isDash get() = mimeType == dash.mimeType
        val isHls get() = mimeType == hls.mimeType

        /**
         * Anything that is not DASH reports "hls", including unrecognised mime types.
         */
        fun typeName(): String = if (isDash) DashType else HlsType

        companion object {

            private const val DashType = "dash"
            private const val HlsType = "hls"
            private const val DashMimeType = "application/dash+xml"
            private const val HlsMimeType = "application/x-mpegURL"

            val dash = MediaMimeType(DashMimeType)
            val hls = MediaMimeType(HlsMimeType)
        }
    }

    data class OnDemand(
        override val svtId: String,
        override val title: String = "",
        override val subtitle: String? = null,
        override val imageUri: String? = null,

        override val firstFrameUri: String? = null,
        override var mimeType: MediaMimeType = MediaMimeType.dash,
        override var durationSeconds: Long? = 0L,
        override var mmsStatistics: MMSStatistics? = null,
        override var manifestUrl: String? = null,
        override val tracks: AvailableTracks = AvailableTracks.notLoaded,

        var thumbnail: Thumbnail? = null,
        var isLive: Boolean = false,
        var titleSvtId: String? = null,
        override val encryption: Encryption? = null
    ) : MediaTrack

    data class Channel(
        override val svtId: String,
        override val title: String = "",
        override val subtitle: String? = null,
        override val imageUri: String? = null,

        override val firstFrameUri: String? = null,
        override var durationSeconds: Long? = 0L,
        override var mimeType: MediaMimeType = MediaMimeType.dash,
        override var mmsStatistics: MMSStatistics? = null,
        override var manifestUrl: String? = null,
        override val tracks: AvailableTracks = AvailableTracks.notLoaded,

        var simulcast: Boolean = false,
        override val encryption: Encryption? = null
    ) : MediaTrack

    /**
     * The Nothing? types force subtitle, imageUri and firstFrameUri to always be null.
     */
    class NoMedia(
        override val svtId: String = "",
        override val title: String = "",
        override val subtitle: Nothing? = null,
        override val imageUri: Nothing? = null,
        override val firstFrameUri: Nothing? = null,
        override var mimeType: MediaMimeType = MediaMimeType.dash,
        override var mmsStatistics: MMSStatistics? = null,
        override var manifestUrl: String? = null,
        override var durationSeconds: Long? = 0,
        override val tracks: AvailableTracks = AvailableTracks.notLoaded,
        override val encryption: Encryption? = null
    ) : MediaTrack
}

/*
 * Holds the playback parameters as an immutable data class in which every field has a default, and
 * rejects inconsistent combinations when an instance is built. The init block runs on every
 * construction, including copy(), so each require below throws IllegalArgumentException before a
 * bad instance can exist. Because videoApiUserAgent defaults to an empty string, callers must
 * always pass a non-empty user agent.
 */
package se.norsazo.player.settings

import java.util.UUID
import se.norsazo.player.common.model.ManifestType
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.state.VideoDimension

public data class PlaybackParameterSettings(
    public val progressUpdateDelayMillis: Long = 250L,
    public val progressUpdateDelayChromecastMillis: Long = 1000L,
    public val restartMediaThresholdMillis: Long = 2000L,
    public val seekBackIncrementMillis: Long = 15000L,
    public val seekForwardIncrementMillis: Long = 15000L,
    public val seekDebounceMillis: Long = 100L,
    public val forceLowestBitrate: Boolean = false,
    public val forceHighestBitrate: Boolean = false,
    public val deviceVolumeControlEnabled: Boolean = false,
    public val volume: Float = SettingsState.DEFAULT_MAX_VOLUME,
    public val muted: Boolean = false,
    public val playbackSpeed: Float = 1f,
    public val videoDimensions: VideoDimension = VideoDimension(640, 360),
    public val autoPlay: Boolean = true,
    public val shouldResetOnEnd: Boolean = false,
    public val repeatMode: Int = REPEAT_MODE_OFF,
    public val seekToDefaultPositionOnResume: Boolean = false,
    public val dittoEnvironment: DittoEnvironment? = null,
    public val apiEnvironment: ApiEnvironment = ApiEnvironment.production,
    public val videoApiUserAgent: String = "",
    public val blacklistCodecs: Set<String> = emptySet(),
    public val manifestPriorityList: Set<ManifestType> = ManifestType.preferredManifestPriorityList,
    public val mediaSessionId: String = UUID.randomUUID().toString(),
    public val handleAudioFocus: Boolean = true,
    public val compatibilityMode: Boolean = false,
    public val region: String? = null,
    public val preferredMimeTypes: List<String> = listOf("video/dolby-vision"),
    public val restrictBufferForPrefetch: Boolean = false,
) {
    public companion object {
        public const val DEMO_USER_AGENT: String = "Player-Android-Mobile-Demo"
        public const val SEEK_END_OFFSET: Long = 5000L
        /**
         * repeatMode is a plain Int, so these three values are the named choices for it, and the
         * constructor default uses REPEAT_MODE_OFF.
         */
        public const val REPEAT_MODE_OFF: Int = 0
        public const val REPEAT_MODE_ONE: Int = 1
        public const val REPEAT_MODE_ALL: Int = 2
    }

    init {
        // Order in the set does not matter here, because the check only needs at least one DASH
        // entry and at least one HLS entry anywhere in it; a set holding only DASH types fails.
        require(manifestPriorityList.any { it is ManifestType.DashManifestType } &&
            manifestPriorityList.any { it is ManifestType.HlsManifestType }) {
            "Must have one HLS and one DASH manifest type in preferredVodManifestPriorityList"
        }
        // With the default empty string this throws, so a value such as DEMO_USER_AGENT has to be
        // supplied.
        require(videoApiUserAgent.isNotEmpty()) {
            "videoApiUserAgent must be set"
        }

        // Zero or negative delays are rejected: 0 fails, while the 250 default passes.
        require(progressUpdateDelayMillis > 0) {
            "progressUpdateDelayMillis must be positive ($progressUpdateDelayMillis)"
        }

        require(restartMediaThresholdMillis > 0) {
            "restartTrackThresholdMillis must be positive ($restartMediaThresholdMillis)"
        }
    }
}

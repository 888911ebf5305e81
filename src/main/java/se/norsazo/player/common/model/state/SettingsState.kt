/*
 * Holds player settings, either the fixed defaults in Initial or caller-supplied values in Active,
 * and derives flags such as UI mode and bitrate caps from them. The top-level list extensions
 * inspect audio and video tracks. determinePreferredAudio uses them to swap the stored audio
 * preference for the main track when a selected sign-interpreted video track meets an
 * audio-described alternate. shouldRedetermineAudioTrack reports when that swap changes the
 * result.
 */
package se.norsazo.player.common.model.state

import se.norsazo.player.common.model.tracks.Track

/**
 * True if any audio track is an alternate whose derived preference is audio described; non-audio
 * tracks are ignored, and an empty list gives false.
 */
fun List<Track>.containsAlternateAudioDescribedTrack(): Boolean {
    return filterIsInstance<Track.AudioTrack>().any { it.isAlternateTrack && it.toPreferredAudio().isAudioDescribed }
}

/**
 * A single video track must be selected, alternate and sign interpreted at once; unselected
 * matches don't count.
 */
fun List<Track>.hasSelectedSignInterpretedAlternateTrack(): Boolean {
    return filterIsInstance<Track.VideoTrack>().any { it.isSelected && it.isAlternateTrack && it.toPreferredVideo().isSignInterpreted }
}

sealed interface SettingsState {

    val autoPlay: Boolean
    val helixAnalyticsToken: String?
    val preferredAudio: AudioPreference
    val preferredVideo: VideoPreference
    val preferredText: TextPreference
    val videoDimensions: VideoDimension
    val enableHelixReporting: Boolean
    val enableNielsenReporting: Boolean
    val uiMode: UiMode
    val region: String?
    val compatibilityMode: Boolean
    val playbackSpeed: Float
    val seekForwardIncrement: Long
    val seekBackwardIncrement: Long
    val forceLowestBitrate: Boolean
    val forceHighestBitrate: Boolean
    val volume: Float
    val muted: Boolean
    val repeatMode: Int

    data object Initial : SettingsState {
        override val autoPlay: Boolean = true
        override val helixAnalyticsToken: String? = null
        /**
         * Defaults use Swedish audio and text preferences; the numeric argument is passed as 1
         * throughout.
         */
        override val preferredAudio: AudioPreference = AudioPreference("sv", 1)
        override val preferredVideo: VideoPreference = VideoPreference(1)
        override val preferredText: TextPreference = TextPreference("sv", 1)
        override val videoDimensions: VideoDimension = VideoDimension(0, 0)
        override val enableHelixReporting: Boolean = false
        override val enableNielsenReporting: Boolean = false
        override val uiMode: UiMode = UiMode.Mobile
        override val repeatMode: Int = 0
        override val region: String? = null
        override val compatibilityMode: Boolean = false
        override val playbackSpeed: Float = PLAYBACK_SPEED_NORMAL
        override val seekForwardIncrement: Long = FORWARD_INCREMENT_DEFAULT
        override val seekBackwardIncrement: Long = BACKWARD_INCREMENT_DEFAULT
        override val forceLowestBitrate: Boolean = false
        override val forceHighestBitrate: Boolean = false
        override val volume: Float = DEFAULT_MAX_VOLUME
        override val muted: Boolean = false
    }

    data class Active(
        override val autoPlay: Boolean,
        override val playbackSpeed: Float,
        override val seekForwardIncrement: Long,
        override val seekBackwardIncrement: Long,
        override val forceLowestBitrate: Boolean,
        override val forceHighestBitrate: Boolean,
        override val volume: Float,
        override val muted: Boolean,
        override val helixAnalyticsToken: String? = null,
        override val preferredAudio: AudioPreference,
        override val preferredVideo: VideoPreference,
        override val preferredText: TextPreference,
        override val videoDimensions: VideoDimension,
        override val enableHelixReporting: Boolean = true,
        override val enableNielsenReporting: Boolean = true,
        override val uiMode: UiMode = UiMode.Mobile,
        override val region: String? = null,
        override val compatibilityMode: Boolean = false,
        override val repeatMode: Int = 0,
    ) : SettingsState {

        /**
         * Caps video at the minimum only when lowest bitrate is forced and region is null or
         * blank; forced with a null region gives 1,536,000, and forced with any non-blank region
         * gives Int.MAX_VALUE.
         */
        val maxVideoBitrate: Int
            get() = if (forceLowestBitrate && region.isNullOrBlank())
                MINIMUM_VIDEO_BITRATE
            else
                MAXIMUM_BITRATE
        /**
         * Same rule as the video cap, with 102,400 as the forced audio floor.
         */
        val maxAudioBitrate: Int
            get() = if (forceLowestBitrate && region.isNullOrBlank())
                MINIMUM_AUDIO_BITRATE
            else
                MAXIMUM_BITRATE
    }

    companion object {
        const val NO_REGION = ""
        const val DEFAULT_LOCALE = "SE"
        /**
         * Multiplier turning the kilobit figures below into bits, e.g. 1500 * 1024 = 1,536,000 and
         * 100 * 1024 = 102,400.
         */
        private const val BITS_PER_KILOBIT = 1024
        const val MINIMUM_VIDEO_BITRATE = 1500 * BITS_PER_KILOBIT
        const val MINIMUM_AUDIO_BITRATE = 100 * BITS_PER_KILOBIT
        const val MAXIMUM_BITRATE = Integer.MAX_VALUE
        /**
         * Mutable and shared by all callers; Initial reads it once, when that object is first
         * initialized, so later assignments don't change Initial.volume.
         */
        var DEFAULT_MAX_VOLUME: Float = 1f

        const val PLAYBACK_SPEED_NORMAL = 1f
        const val FORWARD_INCREMENT_DEFAULT = 15000L
        const val BACKWARD_INCREMENT_DEFAULT = 15000L
    }

    val isMuted: Boolean
        get() = muted

    /**
     * Exact float comparison against 1f, so a speed like 1.0001f counts as not normal.
     */
    val isNormalPlaybackSpeed: Boolean
        get() = playbackSpeed == PLAYBACK_SPEED_NORMAL

    val isMobile: Boolean
        get() = uiMode == UiMode.Mobile

    val isTv: Boolean
        get() = uiMode == UiMode.Tv

    val isAutomotive: Boolean
        get() = uiMode == UiMode.Automotive

    /**
     * Because determinePreferredAudio otherwise returns preferredAudio unchanged, this is true
     * only when its override applies and mainTrack differs from the current preference.
     */
    fun shouldRedetermineAudioTrack(
        videoTracks: List<Track.VideoTrack>,
        audioTracks: List<Track.AudioTrack>,
    ): Boolean = preferredAudio != determinePreferredAudio(
        videoTracks = videoTracks,
        audioTracks = audioTracks
    )

    // Falls back to the main audio track when a sign-interpreted video track is selected
    // and an audio-described alternate exists, instead of the preferred audio-described one.
    fun determinePreferredAudio(
        videoTracks: List<Track.VideoTrack>,
        audioTracks: List<Track.AudioTrack>,
    ): AudioPreference =
        if (
            videoTracks.hasSelectedSignInterpretedAlternateTrack() &&
            audioTracks.containsAlternateAudioDescribedTrack() &&
            preferredAudio.isAudioDescribed
        ) {
            AudioPreference.mainTrack
        } else {
            preferredAudio
        }
}

/*
 * Models the video, audio and subtitle tracks a player exposes as serializable data classes that
 * share the Track interface's id, language, role flags, label and selection state. Each track kind
 * turns itself into its matching preference object, which carries its role flags and id, and gives
 * a short string for analytics. A video track holds a list of formats, and the frame rate of its
 * selected format sets the refresh rate it asks the display for. SubtitleType wraps a string tag
 * that is compared against three constants, and SubtitleTrack offers one shared entry for turning
 * subtitles off.
 */
package se.norsazo.player.common.model.tracks

import kotlinx.serialization.Serializable
import se.norsazo.player.common.model.state.AudioPreference
import se.norsazo.player.common.model.state.TextPreference
import se.norsazo.player.common.model.state.VideoPreference
import se.norsazo.player.common.util.bitwiseContains

@Serializable
sealed interface Track {
    val id: String?
    val languageCode: String?
    val roleFlags: Int
    val label: String?
    val isSelected: Boolean

    /**
     * The internal constructor limits creation of video tracks to this module. videoFormatList is
     * mutable, so formats can be added after the track is built.
     */
    @Serializable
    data class VideoTrack internal constructor(
        override val id: String?,
        override val roleFlags: Int,
        override val languageCode: String? = null,
        override val label: String? = null,
        override val isSelected: Boolean = false,
        val videoFormatList: MutableList<VideoFormat> = mutableListOf(),
        val isAlternateTrack: Boolean = false
    ) : Track {

        @Serializable
        data class VideoFormat(
            val id: String?,
            val index: Int,
            val width: Int,
            val height: Int,
            val frameRate: Float,
            val pixelWidthHeightRatio: Float,
            val bitrate: Int,
            val mimeType: String?,
            val codecs: String?,
            val selected: Boolean = false
        ) {
            override fun toString(): String =
                "VideoFormat(id=$id, index=$index, width=$width, height=$height, frameRate=$frameRate, " +
                    "pixelWidthHeightRatio=$pixelWidthHeightRatio, bitrate=$bitrate, mimeType=$mimeType, " +
                    "selected=$selected, codec=$codecs)"
        }

        fun analyticsString(): String {
            // Tests whether the bit value 256 is set in roleFlags through bitwiseContains and
            // picks one of two fixed analytics tags; other bits in roleFlags do not change the
            // result.
            return if (roleFlags.bitwiseContains(256)) {
                "teckensprak"
            } else {
                "orginal"
            }
        }

        companion object {
            const val PREFERRED_REFRESH_RATE = 50f
            const val HIGH_REFRESH_RATE = 60f
        }

        // Picks the display refresh rate suited to the given frame rate.
        private fun determineRefreshRate(frameRate: Float?): Float =
            when (frameRate) {
                null -> PREFERRED_REFRESH_RATE
                // Branch order matters: 50 also lies in the 29 to 60 range below, but this earlier
                // branch returns 50 for it. For example, 25 gives 50, 29.97 or 30 gives 60, and 24
                // or 120 falls to else and gives 50.
                25f, PREFERRED_REFRESH_RATE -> 50f
                in 29f..HIGH_REFRESH_RATE -> 60f
                else -> PREFERRED_REFRESH_RATE
            }

        fun preferredRefreshRate(): Float =
            videoFormatList.firstOrNull { it.selected }?.frameRate.let {
                determineRefreshRate(it)
            }

        /**
         * Returns the first format marked selected, so any later selected formats are ignored. It
         * returns null when none is marked, which is the same lookup preferredRefreshRate uses.
         */
        fun selectedVideoFormat(): VideoFormat? {
            return videoFormatList.firstOrNull { it.selected }
        }

        /**
         * Carries only the role flags and the id. Unlike the audio and text preferences, it drops
         * languageCode and label.
         */
        fun toPreferredVideo(): VideoPreference {
            return VideoPreference(
                roleFlags = roleFlags,
                trackId = id
            )
        }

        override fun toString(): String =
            "VideoTrack(id=$id, languageCode=$languageCode, roleFlags=$roleFlags, label=$label, " +
                "isSelected=$isSelected, videoFormatList=$videoFormatList)"
    }

    @Serializable
    data class AudioTrack internal constructor(
        override val id: String?,
        override val roleFlags: Int,
        override val languageCode: String? = null,
        override val label: String? = null,
        val bitrate: Int = 0,
        override val isSelected: Boolean = false,
        val codecs: String? = null,
        val isAlternateTrack: Boolean = false
    ) : Track {

        /** The name that the settings sheet shows; a track with no label shows as empty text. */
        val name: String get() = label ?: ""

        fun analyticsString(): String {
            // Lowercases the label for analytics; a null label gives an empty string.
            return label?.lowercase() ?: ""
        }

        fun toPreferredAudio(): AudioPreference {
            return AudioPreference(
                languageCode = languageCode,
                roleFlags = roleFlags,
                trackId = id
            )
        }
    }

    @Serializable
    data class SubtitleType(val type: String) {

        /**
         * These are exact, case-sensitive string comparisons. A type that matches none of the
         * three constants makes all three checks return false.
         */
        fun isBurnedIn(): Boolean = type == TYPE_BURNED_IN
        fun isMandatory(): Boolean = type == TYPE_MANDATORY
        fun isSelectable(): Boolean = type == TYPE_SELECTABLE

        companion object {
            const val TYPE_BURNED_IN = "burnedIn"
            const val TYPE_MANDATORY = "mandatory"
            const val TYPE_SELECTABLE = "selectable"
        }
    }

    @Serializable
    data class SubtitleTrack internal constructor(
        override val id: String?,
        override val languageCode: String?,
        override val roleFlags: Int,
        override val label: String?,
        override val isSelected: Boolean = false
    ) : Track {

        /** The name that the settings sheet shows; a track with no label shows as empty text. */
        val preferenceName: String get() = label ?: ""

        fun analyticsString(): String {
            return label?.lowercase() ?: ""
        }

        fun toPreferredText(): TextPreference {
            return TextPreference(
                languageCode = languageCode,
                roleFlags = roleFlags,
                trackId = id
            )
        }

        companion object {
            const val ROLE_FLAG_OFF = 0
            /**
             * A single shared entry for the off choice, marked by the id "-1" and roleFlags 0. It
             * is built with isSelected false.
             */
            val subtitleOff =
                SubtitleTrack(
                    id = "-1",
                    languageCode = null,
                    roleFlags = ROLE_FLAG_OFF,
                    label = "Av",
                    isSelected = false
                )
        }
    }
}

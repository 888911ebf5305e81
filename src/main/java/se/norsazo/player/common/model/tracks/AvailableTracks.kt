/*
 * Holds the track lists a player reports and answers selection and availability questions from
 * them. The selected* helpers return the first track flagged as selected. The has* checks need
 * more than one audio or video option, or subtitles that are not mandatory. hasAnyTracks and
 * isNotLoaded build on those checks.
 */
package se.norsazo.player.common.model.tracks

import kotlinx.serialization.Serializable

@Serializable
data class AvailableTracks(
    val textTracks: List<Track.SubtitleTrack> = emptyList(),
    val videoTracks: List<Track.VideoTrack> = emptyList(),
    val audioTracks: List<Track.AudioTrack> = emptyList(),
    val alternateTracks: List<Track> = emptyList(),
    val subtitleType: Track.SubtitleType? = null,
) {
    fun selectedTextTrack() = textTracks.firstOrNull { it.isSelected }
    fun selectedAudioTrack() = audioTracks.firstOrNull { it.isSelected }
    fun selectedVideoTrack() = videoTracks.firstOrNull { it.isSelected }

    fun hasTextTracks() = textTracks.isNotEmpty() && !areSubtitlesMandatory()
    /**
     * Needs at least two tracks, so a single audio track leaves nothing to choose.
     */
    fun hasAudioTracks() = audioTracks.isNotEmpty() && audioTracks.size > 1
    fun hasVideoTracks() = videoTracks.isNotEmpty() && videoTracks.size > 1
    /**
     * Any roleFlags value above ROLE_FLAG_MAIN counts, e.g. 3 (main plus alternate) or 8
     * (commentary).
     */
    fun hasAudioAlt() = audioTracks.any { it.roleFlags > ROLE_FLAG_MAIN }
    fun hasVideoAlt() = videoTracks.any { it.roleFlags > ROLE_FLAG_MAIN }

    // A selected text track with id "-1" means subtitles are turned off
    fun isSubtitleOff() = textTracks.any { it.isSelected && it.id == "-1" }

    fun hasAnyTracks() = hasAudioTracks() || hasVideoTracks() || hasTextTracks()

    fun activeTrackIds(): LongArray {
        // An off selection adds no id, and ids that don't parse as Long are dropped: selected text
        // "3", audio "x" and video "7" give [3, 7].
        val subId = if (selectedTextTrack()?.id != Track.SubtitleTrack.subtitleOff.id) {
            selectedTextTrack()?.id?.toLongOrNull()
        } else {
            null
        }
        val audioId = selectedAudioTrack()?.id?.toLongOrNull()
        val videoId = selectedVideoTrack()?.id?.toLongOrNull()
        return listOfNotNull(subId, audioId, videoId).toLongArray()
    }

    fun areSubtitlesMandatory() = subtitleType?.isMandatory() == true

    /**
     * Equality is structural, so any instance with empty lists and a null subtitleType matches
     * notLoaded.
     */
    fun isNotLoaded() = this == notLoaded || !hasAudioTracks() && !hasVideoTracks() && !hasTextTracks()

    companion object {
        const val ROLE_FLAG_OFF = 0

        const val ROLE_FLAG_MAIN = 1
        const val ROLE_FLAG_ALTERNATE = 2
        const val ROLE_FLAG_SUPPLEMENTARY = 4
        const val ROLE_FLAG_COMMENTARY = 8
        const val ROLE_FLAG_DUB = 16
        const val ROLE_FLAG_EMERGENCY = 32
        const val ROLE_FLAG_CAPTION = 64
        const val ROLE_FLAG_SUBTITLE = 128
        const val ROLE_FLAG_SIGN = 256
        const val ROLE_FLAG_DESCRIBES_VIDEO = 512
        const val ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND = 1024
        const val ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY = 2048
        const val ROLE_FLAG_TRANSCRIBES_DIALOG = 4096
        const val ROLE_FLAG_EASY_TO_READ = 8192
        const val ROLE_FLAG_TRICK_PLAY = 16384

        val notLoaded = AvailableTracks(emptyList(), emptyList(), emptyList())
    }
}

package se.norsazo.player.common.model.state

import se.norsazo.player.common.util.bitwiseContains

/**
 * The audio track that the viewer prefers: a language and the track's role flags (media3's
 * C.ROLE_FLAG_*), and the id of a chosen track.
 */
data class AudioPreference(
    val languageCode: String?,
    val roleFlags: Int,
    val trackId: String? = null,
) {
    val roleFlag: Int get() = roleFlags

    /** C.ROLE_FLAG_DESCRIBES_VIDEO: the alternate track that describes the picture. */
    val isAudioDescribed: Boolean get() = roleFlags.bitwiseContains(512)

    companion object {
        /** The main Swedish track (C.ROLE_FLAG_MAIN), as the player starts with. */
        val mainTrack = AudioPreference("sv", 1)
    }
}

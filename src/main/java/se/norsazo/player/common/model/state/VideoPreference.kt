package se.norsazo.player.common.model.state

import se.norsazo.player.common.util.bitwiseContains

/** The video track that the viewer prefers, by its role flags, and the id of a chosen track. */
data class VideoPreference(
    val roleFlags: Int,
    val trackId: String? = null,
) {
    val roleFlag: Int get() = roleFlags

    /** C.ROLE_FLAG_SIGN: the variant with a sign-language interpreter. */
    val isSignInterpreted: Boolean get() = roleFlags.bitwiseContains(256)

    companion object {
        /** C.ROLE_FLAG_MAIN: the main video. */
        val mainTrack = VideoPreference(1)
    }
}

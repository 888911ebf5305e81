package se.norsazo.player.common.model.state

/**
 * The subtitles that the viewer prefers: a language and the track's role flags, and the id of a
 * chosen track ("-1" for subtitles off).
 */
data class TextPreference(
    val languageCode: String?,
    val roleFlags: Int,
    val trackId: String? = null,
) {
    val roleFlag: Int get() = roleFlags
    val id: String? get() = trackId
}

package viewmodels

import kotlinx.serialization.Serializable

/**
 * A video that an item can play: its svtId, whether it can be played now and is live, a duration
 * label and extra statistics values. VideoSerializer reads and writes it.
 */
@Serializable(with = VideoSerializer::class)
data class Video(
    val svtId: String,
    val duration: Paragraph? = null,
    val playable: Boolean,
    val live: Boolean? = null,
    val helixCustomValues: List<String>? = null,
)

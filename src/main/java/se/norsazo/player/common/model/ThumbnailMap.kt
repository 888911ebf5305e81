/*
 * Describes serialized thumbnail grid settings and converts them into a Thumbnail.
 */
package se.norsazo.player.common.model

import kotlinx.serialization.Serializable
import se.norsazo.player.common.model.tracks.Thumbnail

@Serializable
data class ThumbnailMap(
    val url: String,
    val columns: Int,
    val rows: Int,
    val thumbnailheight: Int,
    val thumbnailwidth: Int,
    val timeBetweenPicturesInMillis: Int
) {
    /**
     * Passes every field positionally in declaration order, so Thumbnail's constructor parameters
     * must keep this same order.
     */
    fun toThumbnail() =
        Thumbnail(url, columns, rows, thumbnailheight, thumbnailwidth, timeBetweenPicturesInMillis)
}

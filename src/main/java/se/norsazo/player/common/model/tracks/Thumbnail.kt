/*
 * Thumbnail grid layout and timing, sourced from a URL or a bitmap.
 */
package se.norsazo.player.common.model.tracks

import android.graphics.Bitmap

data class Thumbnail(
    val url: String? = null,
    val columns: Int,
    val rows: Int,
    val thumbnailHeight: Int,
    val thumbnailWidth: Int,
    val timeBetweenPicturesInMillis: Int,
    val bitmap: Bitmap? = null
) {

    /**
     * Prefers url over bitmap, and gives null when both are absent.
     */
    fun data(): Any? = this.url ?: this.bitmap
}

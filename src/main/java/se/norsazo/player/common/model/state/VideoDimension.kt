package se.norsazo.player.common.model.state

/** A size in pixels: the screen's for the stream's choice, or the video's as played. */
data class VideoDimension(val width: Int, val height: Int, val pixelWidthHeightRatio: Float = 1f) {
    /** Width over height; 0 while a side is unknown. */
    fun aspectRatio(): Float = if (width == 0 || height == 0) 0f else width.toFloat() / height
}

package app.util

import kotlin.math.roundToInt

/**
 * The image address of a video: fills in the image service's size placeholders, as
 * `app/ui3/ContentUtils.resizePlaceholders` does (left out: its file needs classes that the first
 * commit doesn't hold); both sides stay within 1920 pixels.
 */
object StringChecks {
    fun resize(url: String, px: Int, aspectRatio: String): String {
        val (w, h) = aspectRatio.split(':').map { it.toFloatOrNull() ?: 1f } + listOf(1f, 1f)
        val height = px * h / w
        val scale = minOf(1f, 1920 / px.toFloat(), 1920 / height)
        return url.replace("{{ratio}}", aspectRatio)
            .replace("{{width}}", maxOf(10, (px * scale).roundToInt()).toString())
            .replace("{image_versions.name}", aspectRatio)
            .replace("{width}", px.toString())
    }
}

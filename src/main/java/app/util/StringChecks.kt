package app.util

import app.ui3.ContentUtils

/**
 * The image address of a video (LoadVideoCoroutine's name for it): the image service's size
 * placeholders filled in by `app/ui3/ContentUtils.resizePlaceholders`.
 */
object StringChecks {
    fun resize(url: String, px: Int, aspectRatio: String): String =
        ContentUtils.resizePlaceholders(url, px, aspectRatio)
}

/*
 * Builds image URLs by joining a base address, the type's path segment, the width, the image id
 * and an optional change stamp with slashes, then appending a file extension and a query string.
 */
package se.norsazo.player.common.util

object ImageProxyService {

    private const val FALLBACK_IMAGE_ID = 14293684L
    private const val baseUrl = "https://images.example/image"

    fun getUrl(
        imageId: Long,
        type: ImageType,
        width: Int = 400,
        changed: Long? = null,
        watermark: Boolean = false,
        fileFormat: String? = "webp"
    ): String {
        // Throws IllegalArgumentException for a width of zero or less.
        require(width > 0) { "specify width resolution" }
        val id: Long =
            if (imageId < 0) {
                // Negative ids fall back to a fixed placeholder image
                FALLBACK_IMAGE_ID
            } else {
                imageId
            }

        val changedToUse = if (changed != null && changed > 0) changed else null

        // A null format drops the extension and requests format=auto instead. The ? is appended
        // even when no parameters follow, so id 5, Wide and the defaults end in wide/400/5.webp?
        val format = if (fileFormat == null) "" else ".$fileFormat"
        val queryParams =
            listOfNotNull(
                if (fileFormat == null) "format=auto" else null,
                if (watermark) "watermark=true" else null
            )

        return listOfNotNull(
            baseUrl,
            type.type,
            width.toString(),
            id.toString(),
            changedToUse
        ).joinToString("/") + format + "?" + queryParams.joinToString("&")
    }
}

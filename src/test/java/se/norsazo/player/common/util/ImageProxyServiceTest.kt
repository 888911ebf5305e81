/*
 * Checks the URLs that ImageProxyService.getUrl builds from an id, an image type and the optional
 * width, changed, watermark and file format, and checks that a width of zero is refused.
 */
package se.norsazo.player.common.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ImageProxyServiceTest {
    @Test
    fun buildsTheImageUrl() {
        assertEquals("https://images.example/image/wide/400/5.webp?", ImageProxyService.getUrl(5, ImageType.Wide))
        // Negative ids fall back to the placeholder; a changed value of zero is left out.
        assertEquals(
            "https://images.example/image/twothree/200/14293684.webp?watermark=true",
            ImageProxyService.getUrl(-1, ImageType.CleanPortrait, 200, changed = 0, watermark = true),
        )
        // A nonzero changed value becomes an extra path segment, and a null fileFormat gives
        // format=auto in place of the .webp extension.
        assertEquals(
            "https://images.example/image/square/400/7/99?format=auto",
            ImageProxyService.getUrl(7, ImageType.Square, changed = 99, fileFormat = null),
        )
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAWidthOfZero() {
        ImageProxyService.getUrl(5, ImageType.Wide, width = 0)
    }
}

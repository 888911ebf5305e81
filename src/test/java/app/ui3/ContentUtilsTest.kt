package app.ui3

import org.junit.Assert.assertEquals
import org.junit.Test

/** The image service's address of an image (the content pages' images, the photo viewer, videos). */
class ContentUtilsTest {
    @Test
    fun `the address asks for the width within 1920 pixels on both sides`() {
        val template = "https://images.example/{{ratio}}/{{width}}.png?w={width}"
        assertEquals("https://images.example/16:9/400.png?w=400", ContentUtils.resizePlaceholders(template, 400, "16:9"))
        // 3840 wide at 2:1 is 1920 high: the width is halved to stay within 1920.
        assertEquals("https://images.example/2:1/1920.png?w=3840", ContentUtils.resizePlaceholders(template, 3840, "2:1"))
    }
}

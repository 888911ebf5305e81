package se.norsazo.svti.android.nyhetsapp.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class FullscreenContentActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    private fun open(content: String?): FullscreenContentActivity {
        val app = AppStart.start()
        val intent = Intent(app, FullscreenContentActivity::class.java).apply { content?.let { putExtra("content", it) } }
        return Robolectric.buildActivity(FullscreenContentActivity::class.java, intent).setup().get()
    }

    /** The first block's backgroundColor fills the screen, bars included, behind the drawn blocks. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the blocks are drawn full screen on the first block's background colour`() {
        // The colour map, as the main screen's start fetches and caches it.
        val colors = (AppStart.start() as DIAware).di.direct.instance<IColorService>()
        colors.update()
        AppStart.await { colors.getColor("brandElement", null) != 0 }
        val activity = open("""[{"type":"Paragraph","text":"Väderkartan","clickable":{"url":"/nyheter/inrikes/stormen/"},"modifiers":{"backgroundColor":"brandElement"}}]""")
        AppStart.await { AppStart.control(activity, "Väderkartan") != null }
        assertFalse(activity.isFinishing)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // brandElement is 1B7F3B in the colour map, at the top (status bar) and the bottom (navigation bar).
        assertEquals(0xFF1B7F3B.toInt(), bitmap.getPixel(root.width / 2, 1))
        assertEquals(0xFF1B7F3B.toInt(), bitmap.getPixel(root.width / 2, root.height - 2))
    }

    /** The close button ("Stäng") above the blocks closes the fullscreen content. */
    @Test
    fun `the close button finishes the activity`() {
        val activity = open("""[{"type":"Paragraph","text":"Väderkartan"}]""")
        AppStart.await { AppStart.control(activity, "Stäng") != null }
        AppStart.control(activity, "Stäng")!!.invoke()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `a missing or undecodable extra finishes the activity`() {
        assertTrue(open(null).isFinishing)
        assertTrue(open("""[{"type":"Paragraph","text":""").isFinishing)
    }
}

/*
 * Robolectric tests that launch FullscreenContentActivity with a JSON array of blocks in its
 * "content" extra and check what it draws, how it lays out a grid and when it closes. Each test
 * starts the app through AppStart, builds the activity from the intent that open makes, then polls
 * with AppStart.await until a labelled control or text node exists before it asserts. The stub
 * backend is started once for the class, before any app start, so the colour map and other fetches
 * are answered from local data.
 */
package se.norsazo.svti.android.nyhetsapp.view.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

    /**
     * setup() takes the activity through create, start and resume. A null content leaves the extra
     * out entirely, which the last test relies on.
     */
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
        // Waits until the lookup gives a non-zero colour, which the test takes as the map having
        // arrived, so the block's backgroundColor can be resolved.
        AppStart.await { colors.getColor("brandElement", null) != 0 }
        val activity = open("""[{"type":"Paragraph","text":"Väderkartan","clickable":{"url":"/nyheter/inrikes/stormen/"},"modifiers":{"backgroundColor":"brandElement"}}]""")
        // Waits until the paragraph can be found by its text, so composition has run before the
        // window is drawn.
        AppStart.await { AppStart.control(activity, "Väderkartan") != null }
        assertFalse(activity.isFinishing)
        val root = activity.window.decorView
        // The bitmap covers the whole decor view, bar areas included, which is what lets the two
        // samples below reach the status and navigation bars.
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

    /** A grid's rows (three items, two to a row) stand its spacing apart, as its cells do. */
    @Test
    fun `a grid's rows are spaced apart by its spacing`() {
        // With itemsInRow 2 and three items, "Ett" and "Två" fill the first row and "Tre" starts
        // the second, directly under "Ett".
        val activity = open("""[{"type":"Grid","itemsInRow":2,"spacing":40,"items":[{"type":"Paragraph","text":"Ett"},{"type":"Paragraph","text":"Två"},{"type":"Paragraph","text":"Tre"}]}]""")
        // Depth-first search of the view tree for the first view that is a Compose RootForTest, or
        // null if there is none.
        fun View.root(): RootForTest? = this as? RootForTest ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).root() } }
        // Depth-first search of the unmerged semantics tree for the first node whose Text holds
        // exactly the given string.
        fun SemanticsNode.find(text: String): SemanticsNode? =
            if (config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) this else children.firstNotNullOfOrNull { it.find(text) }
        // Null until the composition holds the text; the bounds are in pixels, relative to the
        // root.
        fun bounds(text: String) = activity.window.decorView.root()?.semanticsOwner?.unmergedRootSemanticsNode?.find(text)?.boundsInRoot
        AppStart.await { bounds("Tre") != null }
        // The spacing 40 is taken as dp, so the expected gap is 40 × density in pixels; at density
        // 2.0, for example, Tre's top must sit 80 px below Ett's bottom, within 1 px for rounding.
        assertEquals(40 * activity.resources.displayMetrics.density, bounds("Tre")!!.top - bounds("Ett")!!.bottom, 1f)
    }

    @Test
    fun `a missing or undecodable extra finishes the activity`() {
        // Null leaves the extra out; the second string is a JSON array cut off before its closing
        // brackets, so it cannot be decoded. Both must leave the activity finishing right after
        // setup.
        assertTrue(open(null).isFinishing)
        assertTrue(open("""[{"type":"Paragraph","text":""").isFinishing)
    }
}

/*
 * Checks the guide banner on natively drawn article pages. The open helper starts the app, opens a
 * path in ContentActivity and waits until the page has loaded and the UI has settled. A page with
 * a guide shows the banner, and a click on it adds an ArticleEditorFragment under the tag
 * "ArticleEditorFragment" to the page's child fragments, holding the guide's title and topics; a
 * page without a guide hides the banner.
 */
package app.content2

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ArticleEditorFragmentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /**
     * Waits for the ContentFragment's articleLink and then settles, so the banner's visibility
     * reflects the loaded page.
     */
    private fun open(path: String): ContentActivity {
        val app = AppStart.start()
        val activity = Robolectric.buildActivity(ContentActivity::class.java, ContentActivity.createIntent(app, path, Referrer("app://feed"), "feed")).setup().get()
        AppStart.await { activity.supportFragmentManager.fragments.filterIsInstance<ContentFragment>().any { it.articleLink != null } }
        AppStart.settle()
        return activity
    }

    /** A natively drawn page with a guide shows its banner, whose click opens the guide's topics in the sheet. */
    @Test
    fun `the guide banner opens the topics sheet with the page's guide`() {
        val activity = open("/nyheter/inrikes/elsparkcyklar/")
        val banner = activity.findViewById<View>(R.id.banner_layout)
        assertEquals(View.VISIBLE, banner.visibility)
        // The click adds the sheet, and settle lets that transaction run before the lookup.
        banner.performClick()
        AppStart.settle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ContentFragment>().single()
        // The sheet belongs to the page fragment, so it is found in its child fragment manager.
        val sheet = page.childFragmentManager.findFragmentByTag("ArticleEditorFragment") as ArticleEditorFragment
        assertEquals("Allt om elsparkcyklar", sheet.editorState?.title?.text)
        // A topic of the guide is shown as a control in the sheet.
        assertNotNull(AppStart.control(activity, "Reglerna i städerna"))
    }

    @Test
    fun `a page without a guide shows no banner`() {
        val activity = open("/nyheter/inrikes/bilder-kusten/")
        // The banner is gone rather than just invisible, so it takes no space.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.banner_layout).visibility)
        // No control with the other page's guide title shows up here.
        assertNull(AppStart.control(activity, "Allt om elsparkcyklar"))
    }
}

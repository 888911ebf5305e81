/*
 * Tests the home screen that NavigationFragment holds, and the region lists. home seeds
 * preferences, starts the app, attaches NavigationFragment to a plain FragmentActivity, and
 * returns the child fragment in R.id.content_layout. The tests then read the bottom bar's items
 * and selection, the extra tab built from "bffConfig", and the region picker's popup and stored
 * choice. The last test calls RegionItems.buildRegionItems directly and binds each TextRowItem
 * into an inflated row to read the text it shows.
 */
package app.player.ui

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commitNow
import androidx.recyclerview.widget.RecyclerView
import app.listitems.TextRowItem
import app.settings.AppSettings
import app.ui3.RegionItems
import com.google.android.material.bottomnavigation.BottomNavigationView
import navigation.NavigationFragment
import navigation.NavigationItemListener
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.R
import viewmodels.ContentIdentifier
import viewmodels.Paragraph

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    /** The app's start, then NavigationFragment in a plain activity; the home screen it holds. */
    private fun home(prefs: Map<String, Any>): Fragment {
        // Preferences are seeded before the start so the screen reads them when built.
        AppStart.seed(prefs)
        AppStart.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigation = NavigationFragment()
        // commitNow attaches the fragment synchronously; the idle then runs any transactions it
        // posted, so the child fragment exists before it is looked up.
        activity.supportFragmentManager.commitNow { add(android.R.id.content, navigation) }
        shadowOf(Looper.getMainLooper()).idle()
        return navigation.childFragmentManager.findFragmentById(R.id.content_layout)!!
    }

    @Test
    fun `the bottom navigation holds the code's tabs and starts on the stored start page`() {
        // A stored start page of 2 selects R.id.item2, the second item, as checked below.
        val bar = home(mapOf("selectedStartPage" to 2)).requireView().findViewById<BottomNavigationView>(R.id.bottom_nav)
        val items = (0 until bar.menu.size()).map { bar.menu.getItem(it) }
        assertEquals(listOf(R.id.item1, R.id.item2, R.id.item3, R.id.item4), items.map { it.itemId })
        assertEquals("Sporter", items.last().title)
        assertEquals(R.id.item2, bar.selectedItemId)
        assertEquals(listOf("Start", "Local", "Categories", "Menu"), items.map { NavigationItemListener.tabOf(it.itemId).tag })
    }

    @Test
    fun `an extra tab of the backend config comes second, and an icon name that no registry holds gets the fallback`() {
        // The config has empty resolver patterns and one additional tab whose svtIcon names no
        // known icon.
        val config = """{"resolvers":{"videoPlaylistIdRegex":"","videoRegex":""},"additionalTabs":[{"type":"content","title":"Extra","url":"/nyheter/extra/","svtIcon":"NoSuchIcon"}]}"""
        val extra = home(mapOf("bffConfig" to config)).requireView().findViewById<BottomNavigationView>(R.id.bottom_nav).menu.getItem(1)
        // The extra tab takes index 1, after the first item, and gets item id 990.
        assertEquals(990 to "Extra", extra.itemId to extra.title)
        // createdFromResId shows the icon was loaded from the fallback "more dots" drawable.
        assertEquals(R.drawable.nyhetsapp_mom_bottom_nav_1024px_icon_more_dots_black, shadowOf(extra.icon).createdFromResId)
    }

    @Test
    fun `picking a region from the stored list stores it and shows its name`() {
        // Builds the stored LOCAL_FEEDS JSON array, one object per region with its
        // displayNameParagraph text and path: two regions here.
        val feeds = listOf("Norrland" to "/nyheter/lokalt/norrland/", "Söder" to "/nyheter/lokalt/soder/")
            .joinToString(",", "[", "]") { (name, path) -> "{\"displayNameParagraph\":{\"text\":\"$name\"},\"path\":\"$path\"}" }
        val home = home(mapOf("LOCAL_FEEDS" to feeds))
        // bindLocalRegion is found by reflection and given a no-op one-argument function.
        // getMethod throws NoSuchMethodException unless a public method with a Function1 parameter
        // exists.
        home.javaClass.getMethod("bindLocalRegion", Function1::class.java).invoke(home, { _: Any? -> })
        val region = home.requireView().findViewById<TextView>(R.id.local_region_paragraph)
        // With no region stored, the label shows its placeholder.
        assertEquals("Välj region", region.text.toString())

        home.requireView().findViewById<View>(R.id.container).performClick()
        val list = shadowOf(home.requireActivity().application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recyclerView)
        // The list is measured and laid out at 800 × 2000, so that the RecyclerView creates its
        // child views; unlaid, childCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 2000)
        // Only TextView children are kept; the "A-Ö" heading is one of them, ahead of the two
        // regions.
        val rows = (0 until list.childCount).mapNotNull { list.getChildAt(it) as? TextView }
        assertEquals(listOf("A-Ö", "Norrland", "Söder"), rows.map { it.text.toString() })
        rows.last().performClick()

        val prefs = home.requireContext().getSharedPreferences("svtNyheter", 0)
        // A click on the last row stores both the region's path and its name, and updates the
        // label.
        assertEquals("/nyheter/lokalt/soder/", prefs.getString("localRegionAsString", null))
        assertEquals("Söder", prefs.getString("localRegionName", null))
        assertEquals("Söder", region.text.toString())
    }

    @Test
    fun `the dropdown lists the recent regions but the current one, then all regions`() {
        val app = AppStart.start()
        val settings = app.direct.instance<AppSettings>()
        // Three regions are set in turn, which leaves "c" as the current region and "a" and "b" as
        // recent ones.
        for (region in listOf("a", "b", "c")) settings.setLocalRegion("/r/$region/")
        val regions = listOf("a", "b", "c", "d").map { ContentIdentifier(Paragraph(it.uppercase()), "/r/$it/") }
        fun rows(recent: Boolean) = RegionItems.buildRegionItems(regions, null, recent, settings, app.direct.instance())
            .filterIsInstance<TextRowItem>()
            .map { row -> (LayoutInflater.from(app).inflate(R.layout.menu_text_row, null) as TextView).also(row::bind).text.toString() }
        // With recent on, the SENASTE heading lists A and B and leaves out C, the current region.
        // No full list follows in these rows.
        assertEquals(listOf("SENASTE", "A", "B"), rows(true))
        // With recent off, only the "A-Ö" heading and all four regions appear.
        assertEquals(listOf("A-Ö", "A", "B", "C", "D"), rows(false))
    }
}

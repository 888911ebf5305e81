package navigation

import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import android.view.View
import app.content2.ContentFragment
import app.content2.ContentSource
import app.player.ui.HomeFragment
import app.player.ui.appConfig
import app.player.ui.localRegionPath
import viewmodels.ContentIdentifier
import viewmodels.Paragraph
import app.navigation.TabDestination
import app.player.ui.AdditionalTab
import app.player.ui.MainTab
import app.player.ui.MenuFragment
import com.google.android.material.navigation.NavigationBarView
import se.norsazo.svti.android.nyhetsapp.R

/**
 * The tab switching of HomeFragment's bottom navigation ([kind] 6, the only kind the code makes):
 * the selected item's tab is the one whose fragment [host] shows in its content frame, under the
 * tab's tag; the other tabs' fragments there are hidden. The selection is always accepted. The
 * content tabs are content pages (ContentFragment): Start the start page, Categories the categories
 * page, an extra tab its config's url, and Local the stored region's feed, which the region picker
 * in the app bar changes (without a region the page shows its empty state).
 */
class NavigationItemListener(
    private val kind: Int,
    private val host: Fragment,
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tag = tabOf(item.itemId).tag as String
        val fragments = host.childFragmentManager
        // The menu tab's fragment is made in the content frame the first time the tab is picked.
        if (tag == MainTab.MENU.tag && fragments.findFragmentByTag(tag) == null) {
            fragments.commit { add(R.id.frame, MenuFragment(), tag) }
        }
        val home = host as HomeFragment
        val tab = tabOf(item.itemId)
        if (tag != MainTab.MENU.tag && fragments.findFragmentByTag(tag) == null) {
            val region = home.getPreferences().localRegionPath
            val content = when (tab) {
                MainTab.LOCAL -> if (region == null) ContentIdentifier(Paragraph(""), "") else null
                MainTab.CATEGORIES -> ContentIdentifier(Paragraph(item.title.toString()), CATEGORIES_PATH)
                is AdditionalTab -> home.getPreferences().appConfig.additionalTabs?.getOrNull(tab.index)
                    ?.let { ContentIdentifier(Paragraph(it.title), it.url) }
                else -> ContentIdentifier(Paragraph(item.title.toString()), START_PATH)
            }
            val type = if (tab == MainTab.LOCAL) ContentSource.LOCAL else ContentSource.REGULAR
            fragments.commitNow { add(R.id.frame, ContentFragment.newInstance(content, null, type), tag) }
        }
        // The app bar shows the region picker on the Local tab and the logo on the others.
        if (tab == MainTab.LOCAL) {
            val local = fragments.findFragmentByTag(tag) as ContentFragment
            home.bindLocalRegion { region -> local.load(region) }
        } else {
            home.binding.localRegionLayout.visibility = View.GONE
            home.binding.titleView.visibility = View.VISIBLE
            home.binding.imageView.visibility = View.VISIBLE
        }
        // A tab's fragment that is already there is shown again rather than recreated.
        val inFrame = fragments.fragments.filter { it.id == R.id.frame }
        if (inFrame.isNotEmpty()) {
            fragments.commit {
                for (fragment in inFrame) {
                    if (fragment.tag == tag) show(fragment) else hide(fragment)
                }
            }
        }
        return true
    }

    companion object {
        /** The BFF paths of the Start and Categories tabs. */
        const val START_PATH = "/nyheter/"
        const val CATEGORIES_PATH = "/nyheter/kategorier/"

        /**
         * The tab of a bottom navigation item: item1 to item4 are Start, Local, Categories and
         * Menu, ids 990 to 994 the extra tabs from the backend config by index, and any other id
         * Start.
         */
        fun tabOf(itemId: Int): TabDestination = when {
            itemId == R.id.item2 -> MainTab.LOCAL
            itemId == R.id.item3 -> MainTab.CATEGORIES
            itemId == R.id.item4 -> MainTab.MENU
            itemId in 990 until 995 -> AdditionalTab(itemId - 990)
            else -> MainTab.START
        }
    }
}

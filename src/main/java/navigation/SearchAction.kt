package navigation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.commit
import app.player.ui.HomeFragment
import app.player.ui.MainTab
import search.SearchFragment
import se.norsazo.svti.android.nyhetsapp.R

/**
 * The search tab (MainTab.SEARCH), which no bottom navigation item holds: a "Sök" action in the
 * home screen's app bar shows SearchFragment in the content frame under the tab's tag, the other
 * tabs' fragments hidden; picking the bottom item that was selected shows its tab again.
 */
class SearchAction(private val home: HomeFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.add("Sök").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        val tag = MainTab.SEARCH.tag as String
        val fragments = home.childFragmentManager
        val search = fragments.findFragmentByTag(tag)
        fragments.commit {
            if (search == null) add(R.id.frame, SearchFragment(), tag)
            for (fragment in fragments.fragments.filter { it.id == R.id.frame }) {
                if (fragment.tag == tag) show(fragment) else hide(fragment)
            }
        }
        val listener = NavigationItemListener(6, home)
        home.binding.bottomNav.setOnItemReselectedListener { item -> listener.onNavigationItemSelected(item) }
        return true
    }
}

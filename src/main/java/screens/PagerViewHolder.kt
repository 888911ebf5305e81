package screens

import adapters.TabAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A screen's category tabs over its pages (SelectionHandler's kind 2 runs when a tab is tapped,
 * `app.player.ui.SettingsPageListener` when a page is swiped): [selectedIndex] is the tab shown as
 * selected, [binding] the tabs' adapter, [preferenceManager] the app's settings (where the chosen
 * category is stored) and the views' pager shows the tab's page.
 */
class PagerViewHolder(val preferenceManager: Lazy<Any>) {
    var selectedIndex: Int = 0

    /** The tabs' adapter, which redraws a tab when the selection moves. */
    lateinit var binding: TabAdapter

    /** The views, set while the screen shows them. */
    lateinit var prefsBinding: PagerBinding

    /** The views; throws while the screen has none. */
    fun requireBinding(): PagerBinding =
        if (::prefsBinding.isInitialized) prefsBinding
        else throw IllegalStateException("PagerViewHolder $this has no view")
}

/**
 * The views of [PagerViewHolder]: the tabs' list and the pager that shows the selected tab's page.
 */
class PagerBinding(val recyclerView: RecyclerView, val viewPager: ViewPager2)

package screens

import androidx.viewpager2.widget.ViewPager2

/**
 * A screen's category tabs over its pages (SelectionHandler's kind 2 runs when a tab is tapped):
 * [selectedIndex] is the tab shown as selected, [preferenceManager] the app's settings (where the
 * chosen category is stored) and the binding's pager shows the tab's page.
 */
class PagerViewHolder(val preferenceManager: Lazy<Any>) {
    var selectedIndex: Int = 0

    /** The views, set while the screen shows them. */
    var binding: PagerBinding? = null

    /** The views; throws while the screen has none. */
    fun requireBinding(): PagerBinding =
        binding ?: throw IllegalStateException("PagerViewHolder $this has no view")
}

/** The views of [PagerViewHolder]: the pager that shows the selected tab's page. */
class PagerBinding(val viewPager: ViewPager2)

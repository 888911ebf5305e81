package app.player.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.settings.AppSettings
import screens.PagerViewHolder as SettingsFragment
import viewmodels.CategorySection

/**
 * The category pages' change callback: the page swiped to becomes the selected tab, scrolled into
 * view, and the stored category.
 */
class SettingsPageListener(
    val owner: SettingsFragment,
    val categories: CategorySection,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) = Unit
    override fun onPageSelected(page: Int) {
        // select
        owner.binding.notifyItemChanged(owner.selectedIndex)
        owner.selectedIndex = page
        owner.binding.notifyItemChanged(owner.selectedIndex)

        // scroll
        owner.prefsBinding.recyclerView.smoothScrollToPosition(owner.selectedIndex)

        // The page number indexes categoryItems directly, so pages and categories must stay in the
        // same order.
        val path = categories.categoryItems[page].path
        (owner.preferenceManager.value as AppSettings).selectedCategory = path
    }
}

package app.player.ui

import androidx.recyclerview.widget.RecyclerView
import viewmodels.CategorySection

class SettingsPageListener(
    val owner: SettingsFragment,
    val categories: CategorySection,
) : H4.i_2() {
    override fun a(state: Int) = Unit
    override fun c(page: Int) {
        // select
        owner.binding.a.c(owner.selectedIndex)
        owner.selectedIndex = page
        owner.binding.a.c(owner.selectedIndex)

        // scroll
        (owner.prefsBinding.recyclerView as RecyclerView).e0(owner.selectedIndex)

        // The page number indexes categoryItems directly, so pages and categories must stay in the
        // same order.
        val path = categories.categoryItems[page].path
        owner.preferenceManager.analyticsToast = path
    }
}

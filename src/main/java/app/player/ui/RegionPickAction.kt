package app.player.ui

import viewmodels.ContentIdentifier

/**
 * What picking a region in HomeFragment's dropdown does: ActionHandler's kind 14, on its own while
 * the rest of that catch-all (app/content/ActionHandler.kt) stays out of the build. It takes
 * ActionHandler's arguments, so DropdownClickListener names it ActionHandler by an import alias:
 * [kind] 14, [receiver] the HomeFragment, [argument] the callback that bindLocalRegion passes on.
 */
class RegionPickAction(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val contentIdentifier = p1 as ContentIdentifier
        val homeFragment = receiver as HomeFragment
        // The popup is dismissed even when the feed URL is blank.
        homeFragment.popupRef?.get()?.dismiss()
        val feedUrl = contentIdentifier.path
        // A blank feed URL leaves the stored region and the panel unchanged.
        if (!feedUrl.isBlank()) {
            homeFragment.getPreferences().setLocalRegion(feedUrl)
            homeFragment.bindLocalRegion(argument as (ContentIdentifier) -> Unit)
        }
        return Unit
    }
}

package app.ui3

import app.colormap.ColorProvider
import app.listitems.DividerRowItem
import app.listitems.TextRowItem
import app.settings.AppSettings
import app.settings.PreferenceManager
import app.ui.item.TextSizeItem
import viewmodels.ContentIdentifier
import viewmodels.DividerItem
import viewmodels.Font
import viewmodels.FontStyle
import viewmodels.Modifiers
import viewmodels.Paragraph

/**
 * The rows of the local region dropdown (DropdownClickListener). Moved here out of ThemeUtils2's
 * catch-all companion, which stays out of the build (its theme and navigation helpers name
 * classes that are not in it yet); DropdownClickListener names it ThemeUtils2 by an import alias.
 */
object RegionItems {

    // Builds region list items
    fun buildRegionItems(
        regions: List<ContentIdentifier>,
        actionHandler: ((ContentIdentifier) -> Any?)?,
        hasLocalRegion: Boolean,
        preferenceManager: PreferenceManager,
        colorService: ColorProvider
    ): ArrayList<Any> {
        // preferenceManager must be an AppSettings, or the cast throws.
        val settings = preferenceManager
        val recentRegions = settings.getRecentLocalRegions()
        var allItems = regions
        // With a local region set, only recently used regions are listed, and the current
        // local region is left out.
        if (hasLocalRegion) {
            allItems = regions.filter {
                recentRegions.contains(it.path) && it.path != settings.getLocalRegionAsString()
            }
        }

        val items = ArrayList<Any>()

        // An empty list yields no items at all, not even a header.
        if (allItems.isNotEmpty()) {
            // Header block order: spacer, header text, spacer, divider, spacer, then one row
            // per region.
            items.add(TextSizeItem(1.5f, colorService, 22))

            if (hasLocalRegion) {
                val header = Paragraph
                    .withStyleSpan(Paragraph("SENASTE"), Font(FontStyle.BOLD))
                items.add(TextRowItem(header, colorService))
            } else {
                val header =
                    Paragraph.withStyleSpan(Paragraph("A-Ö"), Font(FontStyle.BOLD))
                items.add(TextRowItem(header, colorService))
            }

            items.add(TextSizeItem(0.7f, colorService, 22))
            items.add(DividerRowItem(DividerItem(modifiers = Modifiers()), colorService))
            items.add(TextSizeItem(0.5f, colorService, 22))

            for (region in allItems) {
                items.add(TextRowItem(
                    region,
                    region.path == settings.getLocalRegionAsString(),
                    colorService,
                    actionHandler
                ))
            }
        }

        return items
    }
}

package app.listitems

import android.view.View
import app.colormap.ColorProvider
import app.ui.menu.MenuRow
import app.ui3.ResourceHelpers
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus
import viewmodels.ContentIdentifier
import viewmodels.Paragraph

/**
 * A text row of a popup menu: a heading, or a region that [onClick] gets when the row is tapped;
 * the [selected] one is shown in the accent colour.
 */
class TextRowItem private constructor(
    private val paragraph: Paragraph,
    private val region: ContentIdentifier?,
    private val selected: Boolean,
    private val colorService: ColorProvider,
    private val onClick: ((ContentIdentifier) -> Any?)?,
) : MenuRow {
    constructor(paragraph: Paragraph, colorService: ColorProvider) :
        this(paragraph, null, false, colorService, null)

    constructor(
        region: ContentIdentifier,
        selected: Boolean,
        colorService: ColorProvider,
        onClick: ((ContentIdentifier) -> Any?)?,
    ) : this(region.displayNameParagraph, region, selected, colorService, onClick)

    override val layout = R.layout.menu_text_row

    override fun bind(view: View) {
        val text = view as TextViewPlus
        text.setParagraph(paragraph)
        text.isSelected = selected
        text.setTextColor(ResourceHelpers.lookupIntColor(if (selected) "brandElement" else "textPrimary", colorService))
        if (region != null && onClick != null) {
            text.setOnClickListener { onClick.invoke(region) }
        } else {
            text.setOnClickListener(null)
            text.isClickable = false
        }
    }
}

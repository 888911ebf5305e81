package app.listitems

import android.util.TypedValue
import android.view.View
import app.colormap.ColorProvider
import app.ui.menu.MenuRow
import app.ui3.ResourceHelpers
import se.norsazo.svti.android.nyhetsapp.R
import viewmodels.DividerItem

/** A divider row of a popup menu, [divider]'s thickness in dp, in the colour "divider". */
class DividerRowItem(
    private val divider: DividerItem,
    private val colorService: ColorProvider,
) : MenuRow {
    override val layout = R.layout.menu_divider_row

    override fun bind(view: View) {
        view.layoutParams = view.layoutParams.apply {
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, divider.thickness.toFloat(), view.resources.displayMetrics
            ).toInt()
        }
        view.setBackgroundColor(ResourceHelpers.lookupIntColor("divider", colorService))
    }
}

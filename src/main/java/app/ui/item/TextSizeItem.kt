package app.ui.item

import android.util.TypedValue
import android.view.View
import app.colormap.ColorProvider
import app.ui.menu.MenuRow
import se.norsazo.svti.android.nyhetsapp.R

/**
 * An empty row as high as [factor] lines of text of [textSize] sp, which spaces the rows of a
 * popup menu apart.
 */
class TextSizeItem(
    private val factor: Float,
    private val colorService: ColorProvider,
    private val textSize: Int,
) : MenuRow {
    override val layout = R.layout.menu_spacer_row

    override fun bind(view: View) {
        view.layoutParams = view.layoutParams.apply {
            height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, factor * textSize, view.resources.displayMetrics
            ).toInt()
        }
    }
}

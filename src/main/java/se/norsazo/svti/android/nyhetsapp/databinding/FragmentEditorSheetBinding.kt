package se.norsazo.svti.android.nyhetsapp.databinding

import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/**
 * The views of the layout fragment_editor_sheet (ArticleEditorFragment's sheet): the [sheet] whose
 * background is tinted and the [topicsComposeView] that shows the topics. [kind] is the layout's
 * number among the generated bindings.
 */
class FragmentEditorSheetBinding(
    private val root: LinearLayout,
    val sheet: LinearLayout,
    val topicsComposeView: ComposeView,
    private val kind: Int,
) : ViewBinding {
    override fun getRoot(): LinearLayout = root
}

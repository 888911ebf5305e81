/*
 * Shows a bottom sheet dialog whose content is a Compose topics view inside a manually bound
 * LinearLayout. onCreateDialog sets how far the sheet peeks open, onCreateView inflates and binds
 * the layout, and onViewCreated fills the Compose view and colours the sheet and navigation bar
 * from the colour service. The binding is shared state: onCreateView assigns it and onViewCreated
 * relies on it, so that order is required. Colours and the theme preference come lazily from the
 * nearest Kodein container.
 */
package app.content2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.ui.platform.ViewCompositionStrategy
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.databinding.FragmentEditorSheetBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBindings
import app.support.PlayerUiUtils
import app.ui3.ResourceHelpers
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.util.IPreferenceManager
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import viewmodels.GuideIndex

class ArticleEditorFragment : BottomSheetDialogFragment(), DIAware {

    /**
     * Resolved from the closest DI container in the context hierarchy, so it is only usable once
     * the fragment is attached.
     */
    override val di: DI by closestDI()

    val colorService: IColorService by instance()
    private val preferenceManager: IPreferenceManager by instance()

    var editorState: GuideIndex? = null
    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentEditorSheetBinding

    var title: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on the superclass building a BottomSheetDialog, whose behavior carries
        // the peek height.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val behavior = dialog.behavior
        // The dp value is truncated before scaling, e.g. 800 dp × 0.7 = 560 dp, × density 2.625 =
        // 1470 px.
        behavior?.let { guide ->
            // Sheet height: 70 % of the screen height
            guide.setPeekHeight(
                ((requireContext().resources.configuration.screenHeightDp * 0.7).toInt() *
                        requireContext().resources.displayMetrics.density).toInt()
            )
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment makes its inflater once (from the dialog) and reuses it on later calls.
        var sheetInflater = layoutInflater
        // Not attached to the group; the same LinearLayout becomes both root and sheet in the
        // binding.
        val root = sheetInflater.inflate(R.layout.fragment_editor_sheet, group, false) as LinearLayout
        var state = ViewBindings.findChildViewById<ComposeView>(root, R.id.topics_compose_view)
        // Fails fast with the resource name if the layout lacks the Compose view, instead of
        // binding a null child.
        if (state == null) {
            val missingId = root.resources.getResourceName(R.id.topics_compose_view)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            binding = FragmentEditorSheetBinding(root, root, state, 21)
        }
        return root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Ties disposal of the composition to the fragment view's lifecycle, so recreating the
        // view does not leak the old composition.
        binding.topicsComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.topicsComposeView.setContent {
            ArticleTopicsComposeView()
        }
        val background = binding.sheet.background
        // Only a GradientDrawable background is tinted; any other background is left as it is.
        var gd = when (background) {
            is GradientDrawable -> background
            else -> null
        }
        gd?.setColor(
            ResourceHelpers.lookupIntColor(
                "surfaceTertiary",
                colorService,
            )
        )
        // The navigation bar gets the same surfaceTertiary colour as the sheet. Nothing changes
        // while there is no dialog.
        dialog?.window?.setNavigationBarColor(
            ResourceHelpers.lookupIntColor(
                "surfaceTertiary",
                colorService,
            )
        )
        // Light or dark system bar styling follows the stored dark-theme preference.
        dialog?.window?.setSystemBarsTheme(
            with(PlayerUiUtils) { preferenceManager.isDarkTheme() }
        )
    }
}

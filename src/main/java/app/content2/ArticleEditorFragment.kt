package app.content2

import H7.l
import H7.m_2
import Z0.u0_2
import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.media.session.u_2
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

/**
 * Editor sheet that hosts the topics Compose view and tints its background and window bars from
 * the colour service.
 */
class ArticleEditorFragment : m_2(), DIAware {

    override val di: DI by closestDI()

    private val colorService: IColorService by instance()
    private val preferenceManager: IPreferenceManager by instance()

    var editorState: GuideIndex? = null
    lateinit var binding: u_2

    var title: String? = null

    override fun Q(savedInstanceState: Bundle?): Dialog {
        val dialog = super.Q(savedInstanceState) as l
        if (dialog.w == null) {
            dialog.e()
        }
        val behavior = dialog.w
        behavior?.let { guide ->
            // Sheet height: 70 % of the screen height
            guide.H(
                ((L().resources.configuration.screenHeightDp * 0.7).toInt() *
                        L().resources.displayMetrics.density).toInt()
            )
        }
        return dialog
    }

    override fun w(inflater: LayoutInflater, group: ViewGroup?): View {
        // c0 is filled once from A(null) and reused on later calls.
        var sheetInflater = c0 ?: A(null).also { c0 = it }
        // attachToRoot is false because the root is returned and attached by the caller.
        val root = sheetInflater.inflate(R.layout.fragment_editor_sheet, group, false) as LinearLayout
        var state = ViewBindings.findChildViewById<ComposeView>(root, R.id.topics_compose_view)
        // Fails fast with the resource name, since binding is lateinit and H would otherwise fail
        // later.
        if (state == null) {
            val missingId = root.resources.getResourceName(R.id.topics_compose_view)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        } else {
            binding = u_2(root, root, state, 21)
        }
        return root
    }

    override fun H(view: View, bundle: Bundle?) {
        (binding.u as ComposeView).setViewCompositionStrategy(u0_2.u)
        (binding.u as ComposeView).setContent {
            ArticleTopicsComposeView()
        }
        // Only a GradientDrawable background is recoloured; any other drawable keeps its colour.
        val background = (binding.t as LinearLayout).background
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
        // while z0 is null.
        z0?.window?.setNavigationBarColor(
            ResourceHelpers.lookupIntColor(
                "surfaceTertiary",
                colorService,
            )
        )
        z0?.window?.setSystemBarsTheme(
            PlayerUiUtils.isDarkTheme(preferenceManager)
        )
    }
}

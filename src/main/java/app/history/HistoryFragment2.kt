package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.colormap.ColorProvider
import app.settings.PreferenceManager
import app.tracking.EventSink
import app.ui3.HistorySettingsScreen
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

/**
 * The history settings screen (route HISTORY_SETTINGS) of BackBtnWithTitleActivity: the switch
 * that keeps the history and the button that clears it (HistorySettingsScreen).
 */
class HistoryFragment2 : Fragment(), DIAware {
    override val di: DI by closestDI()
    val preferenceManager: PreferenceManager by instance()
    val colorService: ColorProvider by instance()
    val analytics: EventSink by instance()

    // ItemProviderFactory's kind 0 is the store's owner (this fragment), kind 1 ViewModelFactory's id 1.
    val viewModel: HistoryViewModel by viewModels(
        ownerProducer = { ItemProviderFactory(this, 0).invoke() as ViewModelStoreOwner },
        factoryProducer = { ItemProviderFactory(this, 1).invoke() as ViewModelProvider.Factory }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { HistorySettingsScreen(preferenceManager, viewModel, colorService, analytics) }
        }
}

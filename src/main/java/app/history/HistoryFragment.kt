/*
 * Hosts the history screen as a Compose view. Its services come from DI, and its view model is
 * built through ViewModelFactory with id 0. Each resume reports the screen's tracking values and
 * restarts collection of the view model's uiState in the lifecycle scope.
 */
package app.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import app.tracking.AnalyticsTracker
import app.statistics.IConsentManager
import app.player.ui.TrackableValues
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance
import unnamed.Trackers

class HistoryFragment : Fragment(), DIAware {
    /**
     * di comes from the closest DI container in the Android hierarchy, and every lookup uses a
     * plain global context with no trigger.
     */
    override val di: DI by closestDI()
    override val diContext: DIContext<*>
        get() = AnyDIContext
    override val diTrigger: DITrigger?
        get() = null
    /**
     * Both services resolve lazily on first access, so they are first read only after the fragment
     * is attached.
     */
    val consentManager: IConsentManager by instance()
    val colorService: IColorService by instance()
    val historyTab = TrackableValues("Historik", "history", "saved"
    )
    /**
     * The view model lives in this fragment's own store, and the factory with id 0 casts this
     * fragment to HistoryFragment to reach its DI.
     */
    val viewModel: HistoryViewModel by createViewModelLazy(
        HistoryViewModel::class,
        storeProducer = { this.viewModelStore },
        factoryProducer = { ViewModelFactory(0, this) }
    )

    private var stateJob: Job? = null

    override fun onResume() {
        // Tracking runs on every resume, so each return to the screen is reported again.
        super.onResume()
        (Trackers.of(this) as AnalyticsTracker).trackValues(historyTab)
// Each resume replaces the previous collector. The current one is cancelled when the fragment's lifecycle
// is destroyed.
stateJob?.cancel()
stateJob = lifecycleScope.launch {
    viewModel.uiState.collect { state ->

    }
}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { mainSetting() }
    }

}

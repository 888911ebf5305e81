package app.player.ui

import android.content.SharedPreferences
import androidx.compose.runtime.ProduceStateScope
import api.model.VelrobexOverride as ExperimentOverride
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Builds the menu's experiment choices again each time the environment changes ([kind] 0, the
 * only kind the code makes), since the experiments then come from the other environment.
 */
internal class PreferenceFlowCollector(
    private val kind: Int,
    private val scope: ProduceStateScope<List<Pair<String, List<ExperimentOverride>?>>>,
    private val viewModel: MenuFragment,
) : FlowCollector<SharedPreferences> {
    override suspend fun emit(value: SharedPreferences) {
        scope.value = withContext(Dispatchers.IO, ExperimentListBuilder(viewModel))
    }
}

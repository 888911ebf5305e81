/*
 * Fills a produced state with the experiment choices built on the IO dispatcher, then watches the
 * app's shared preferences and passes each change, with the same state, to a collector.
 */
package app.player.ui

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.platform.ComposeView
import api.model.VelrobexOverride as ExperimentOverride
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext

// Loads the experiment choices off the main thread, then keeps following preference changes.
class PreferenceStateCollector(
    private val composeView: ComposeView,
    private val viewModel: MenuFragment,
) : suspend (ProduceStateScope<List<Pair<String, List<ExperimentOverride>?>>>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<List<Pair<String, List<ExperimentOverride>?>>>) {
        scope.value = withContext(Dispatchers.IO, ExperimentListBuilder(viewModel))
        val prefs = composeView.context.getSharedPreferences("svtNyheter", 0)
        val flow = channelFlow(PreferenceWatcher(prefs))
        // The initial list is set before collecting because collect suspends until the flow
        // completes.
        flow.collect(PreferenceFlowCollector(0, scope, viewModel))
    }
}

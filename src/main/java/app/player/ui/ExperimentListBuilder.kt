/*
 * Each choice pairs a display label with overrides: null means default, an empty list means none,
 * and each variant gets a single override. The list reflects the store state current at call time.
 */
package app.player.ui

import api.model.VelrobexOverride as ExperimentOverride
import se.norsazo.experiment.velrobex.client.StateStore
import statistics.Abisko as ExperimentRepositoryImpl
import velrobex.experiments.VelrobexExperimentsResponse as ExperimentsResponse
import kotlinx.coroutines.CoroutineScope

// Builds the experiment choices: the default, none, and one entry per variant of every known experiment.
class ExperimentListBuilder(
    private val viewModel: MenuFragment,
) : suspend (CoroutineScope) -> List<Pair<String, List<ExperimentOverride>?>> {

    override suspend fun invoke(scope: CoroutineScope): List<Pair<String, List<ExperimentOverride>?>> {
        val items = arrayListOf<Pair<String, List<ExperimentOverride>?>>(
            Pair("Experiment: Default", null),
            Pair("Experiment: None", emptyList()),
        )
        // The cast assumes velrobex is that repository type; with no client or no response, only
        // the two fixed entries are returned.
        val client = (viewModel.velrobex as ExperimentRepositoryImpl).client
        val experiments = client?.let {
            it.store.currentState().experimentsResponse
        }?.activeExperiments ?: emptyList()
        for (experiment in experiments) {
            for (variant in experiment.activeVariants.orEmpty()) {
                // Both slugs are asserted non-null, so a missing slug throws rather than skipping
                // the variant.
                val label = variant.variantSlug!!
                // Only an experiment in state RUNNING marks its override active.
                val active = experiment.experimentState == "RUNNING"
                val option = ExperimentOverride(experiment.experimentSlug!!, label, active, null, null)
                val variantLabel = "Experiment: ${experiment.experimentSlug}:${variant.variantSlug}"
                items.add(Pair(variantLabel, listOf(option)))
            }
        }
        return items
    }
}

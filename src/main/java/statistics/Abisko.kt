package statistics

import app.settings.AppSettings
import app.tracking.VelrobexService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import se.norsazo.experiment.velrobex.client.VelrobexClient

/** The experiments service under its client's name, [VelrobexService]. */
typealias IAbisko = VelrobexService

/**
 * The experiment variants of this device (Velrobex): the active ones forced in the settings'
 * velrobexOverrides (set from the menu's experiment row), else those that the experiments
 * [client] puts this installation in. The main screen calls [update] when [lastUpdated] is over
 * 30 minutes old; the menu calls [refresh] after it changes the overrides or the client's address.
 */
class Abisko(val settings: AppSettings, val client: VelrobexClient?) : VelrobexService {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** When the variants were last updated, in epoch milliseconds; 0 before the first update. */
    @Volatile
    var lastUpdated = 0L

    suspend fun update() {
        lastUpdated = System.currentTimeMillis()
        client?.fetch()
    }

    /** Fetches the experiments again without waiting. */
    fun refresh() {
        scope.launch { update() }
    }

    /** "experiment:variant" pairs joined by commas; null when there are none. */
    override fun getExperimentVariants(): String? {
        val variants = settings.velrobexOverrides?.filter { it.active }?.associate { it.experimentSlug to it.variantSlug }
            ?: client?.assignedVariants()
        return variants?.takeIf { it.isNotEmpty() }?.entries?.joinToString(",") { "${it.key}:${it.value}" }
    }
}

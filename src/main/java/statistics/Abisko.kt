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
 * The experiment variants of this device (Velrobex): those forced in the settings ([overrides],
 * set from the menu's experiment row), else those that the experiments [client] puts this
 * installation in. The main screen calls [update] when [lastUpdated] is over 30 minutes old; the
 * menu calls [refresh] after it changes the overrides or the client's address.
 */
class Abisko(val settings: AppSettings, private val overrides: VelrobexService, val client: VelrobexClient?) : VelrobexService {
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

    override fun getExperimentVariants(): String? =
        if (settings.velrobexOverrides != null) {
            overrides.getExperimentVariants()
        } else {
            client?.assignedVariants()?.takeIf { it.isNotEmpty() }?.entries?.joinToString(",") { "${it.key}:${it.value}" }
        }
}

/*
 * Stand-in for the experiments service's client SDK (Velrobex), which can't be had here. It fetches
 * the product's experiments from the experiments service ([baseUrl] + "experiments/" + [product]),
 * keeps the answer in its [store], and puts this installation in one variant of each running
 * experiment: the variant whose share of the distribution holds the installation's point, a number
 * from 0 to 1 that the experiment's allocation seed and the installation's id give.
 */
package se.norsazo.experiment.velrobex.client

import android.content.Context
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import velrobex.experiments.VelrobexExperimentsResponse

class VelrobexClient(context: Context, @Volatile var baseUrl: String, private val product: String) {
    val store = StateStore()

    private val installationId: String = context.getSharedPreferences("velrobex", 0).let { prefs ->
        prefs.getString("installationId", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("installationId", it).apply() }
    }

    /** Fetches the experiments again; a failed request keeps what the store has. */
    suspend fun fetch() = withContext(Dispatchers.IO) {
        runCatching {
            val text = URL("${baseUrl}experiments/$product").readText()
            store.state = State(json.decodeFromString(VelrobexExperimentsResponse.serializer(), text))
        }
        Unit
    }

    /** The variant of each running experiment that this installation is in, by experiment slug. */
    fun assignedVariants(): Map<String, String> {
        val experiments = store.currentState().experimentsResponse?.activeExperiments.orEmpty()
        return experiments.filter { it.experimentState == "RUNNING" }.mapNotNull { experiment ->
            val variants = experiment.activeVariants.orEmpty()
            val total = variants.sumOf { it.distribution }
            val point = ("${experiment.allocationSeed}:$installationId".hashCode().toLong() and 0xffffffffL) / 4294967296.0 * total
            var end = 0.0
            val variant = variants.firstOrNull { end += it.distribution; point < end } ?: return@mapNotNull null
            experiment.experimentSlug!! to variant.variantSlug!!
        }.toMap()
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}

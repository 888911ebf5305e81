package app.tracking

import app.settings.AppSettings

/**
 * The experiment variants the app runs with: the active ones forced in the settings'
 * velrobexOverrides, as "experiment:variant" pairs joined by commas.
 */
class VelrobexOverrides(private val settings: AppSettings) : VelrobexService {
    override fun getExperimentVariants(): String? =
        settings.velrobexOverrides?.filter { it.active }?.takeIf { it.isNotEmpty() }
            ?.joinToString(",") { "${it.experimentSlug}:${it.variantSlug}" }
}

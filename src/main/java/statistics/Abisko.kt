package statistics

import app.tracking.VelrobexService

/** The experiments service under its client's name, [VelrobexService]. */
typealias IAbisko = VelrobexService

/**
 * The experiment variants of this device (Velrobex), kept fresh by the main screen, which calls
 * [update] when [lastUpdated] is over 30 minutes old. The variants come from [variants]; the
 * experiments client that assigns variants from the backend's experiments (ExperimentRepositoryImpl
 * and its SDK) is not in the build yet, so [update] has nothing to fetch and only records the time.
 */
class Abisko(private val variants: VelrobexService) : VelrobexService by variants {
    /** When the variants were last updated, in epoch milliseconds; 0 before the first update. */
    @Volatile
    var lastUpdated = 0L

    fun update() {
        lastUpdated = System.currentTimeMillis()
    }
}

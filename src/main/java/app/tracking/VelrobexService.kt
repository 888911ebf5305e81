package app.tracking

/**
 * The experiments service: which experiment variants this device is in, taken from the backend's
 * assignment or the overrides set in the settings.
 */
interface VelrobexService {
    /**
     * The variants as the value of the x-svtapp-experiment-variants request header; null when
     * there are none, and the header is then left out.
     */
    fun getExperimentVariants(): String?
}

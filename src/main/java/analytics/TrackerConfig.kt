package analytics

import android.app.Application

/**
 * Tracker configuration.
 *
 * @property application the [Application] instance.
 * @property userConsents [UserConsents] instance where user consent parameters can be set.
 */
class TrackerConfig(
    application: Application,
    userConsents: UserConsents
) {

    val application: Application

    /**
     * Url to the tracker server.
     */
    val serverBaseUrl: String = "https://tracker.example"

    /**
     * Kantar site id for the panel ping; an empty one makes the tracker a dry run.
     */
    val kantarSiteId: String = "nyheter"

    /**
     * Product family.
     */
    var productFamily: String? = null

    /**
     * Name of the product.
     */
    var productName: String? = null

    /**
     *  Version of the application.
     */
    var productVersion: String? = null

    /**
     *  Platform of the product, always "android".
     */
    val productPlatform: String = "android"


    /**
     * Token of the active user, always empty.
     */
    val activeUserToken: String = ""

    /**
     * Whether batching of events is disabled.
     */
    var disableBatching: Boolean = false

    /**
     * Dry-run flag.
     */
    var dryRun: Boolean = false


    /**
     * User consents.
     */
    var userConsents: UserConsents

    init {
        this.application = application
        this.userConsents = userConsents
    }

    override fun toString(): String {
        // logLevel and sessionLength are printed as fixed values; no field holds them.
        return "TrackerConfig(" +
                "productFamily=${productFamily}, " +
                " productName=$productName, " +
                "productVersion=$productVersion, " +
                "productPlatform=$productPlatform, " +
                "activeUserToken=$activeUserToken, " +
                "serverBaseUrl=$serverBaseUrl, " +
                "logLevel=6, " +
                "dryRun=$dryRun, " +
                "sessionLength=null, " +
                "disableBatching=$disableBatching, " +
                "userConsents=$userConsents" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackerConfig) return false
        // Compares the same fields hashCode mixes in; keep both lists in step.
        return this.application == other.application &&
                this.serverBaseUrl == other.serverBaseUrl &&
                this.productFamily == other.productFamily &&
                this.productName == other.productName &&
                this.productVersion == other.productVersion &&
                this.productPlatform == other.productPlatform &&
                this.activeUserToken == other.activeUserToken &&
                this.disableBatching == other.disableBatching &&
                this.dryRun == other.dryRun &&
                this.userConsents == other.userConsents
    }

    /**
     * Several of these fields are var, so changing one after the config is stored as a hash key or
     * set element changes its hash.
     */
    override fun hashCode(): Int {
        // The fixed terms (the 0s, 6 and false) are equal for every instance, so they never give
        // equal configs different hashes.
        var result: Int = application.hashCode()
        result = 31 * result + serverBaseUrl.hashCode()
        // Nullable fields go through Kotlin's Any?.hashCode(), which gives 0 for null instead of
        // throwing.
        result = 31 * result + productFamily.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + productVersion.hashCode()
        result = 31 * result + productPlatform.hashCode()
        result = 31 * result + activeUserToken.hashCode()
        // always-null field
        result = 31 * result + 0
        result = 31 * result + disableBatching.hashCode()
        // log level
        result = 31 * result + 6
        // sessionLength, always null
        result = 31 * result + 0
        result = 31 * result + dryRun.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + userConsents.hashCode()
        return result
    }

}

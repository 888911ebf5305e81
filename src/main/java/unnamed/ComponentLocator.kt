package unnamed

import app.tracking.AnalyticsTracker
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/** Lookups in the app's DI container for code that doesn't hold its own delegate. */
object ComponentLocator {
    /** The analytics tracker, which also keeps the consents it reports with. */
    fun getConsentManager(aware: DIAware): AnalyticsTracker = aware.direct.instance()
}

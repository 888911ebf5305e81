package unnamed

import app.tracking.AnalyticsTracker
import org.kodein.di.DIAware

/** Lookups in the app's DI container for code that doesn't hold its own delegate. */
object ComponentLocator {
    /** The analytics tracker, which also keeps the consents it reports with. */
    fun getConsentManager(aware: DIAware): AnalyticsTracker = ServiceLocator.resolve(aware)
}

/** The app's event tracker (the analytics tracker), as a receiver outside the screens reports with. */
fun findTracker(aware: DIAware): app.tracking.EventSink = ServiceLocator.resolve(aware)

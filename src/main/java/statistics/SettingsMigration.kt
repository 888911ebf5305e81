package statistics

import app.tracking.AnalyticsTracker
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The settings migration for users coming from 4.12.0 or 4.12.1: it runs once, and marks itself
 * done by clearing shouldReauthenticate.
 */
class SettingsMigration(
    private val tracker: AnalyticsTracker,
    private val completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        tracker.preferenceManager.shouldReauthenticate = false
        return Unit
    }
}

/*
 * Keeps a player manager's background work alive for as long as the calling scope: it starts seven
 * child coroutines, reports attachment, then suspends until cancellation, after which cleanup
 * tears down the manager and releases its mutex.
 */
package se.norsazo.player

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.attachScope(
    manager: PlayerManager,
    context: Context,
    onAttached: (() -> Unit)?,
    onDetached: (() -> Unit)?,
) {
    try {
        // These jobs run in the receiver scope, so cancelling that scope also cancels them.
        launch { manager.updatePlayerFromState() }
        launch { manager.updatePlayerFromSettingsState() }
        launch { manager.triggerProgressUpdatesWhilePlaying() }
        launch { manager.progressForAnalytics() }
        launch { manager.updateProgressFromTriggers() }
        launch { manager.eventsFromPlayer() }
        launch { manager.retryForNotStartedWhenCasting() }

        manager.logger?.log("attached: ${context::class.java.simpleName}")
        onAttached?.invoke()
        // Stays attached until the scope is cancelled; cleanup runs in finally.
        awaitCancellation()
    } finally {
        manager.logger?.log("detaching: ${context::class.java.simpleName}")
        manager.destroy()
        onDetached?.invoke()
        // This runs after destroy and onDetached, so anything waiting on this mutex sees a fully
        // torn-down manager.
        manager.attachedMutex.unlock(Unit)
        manager.logger?.log("detached: ${context::class.java.simpleName}")
    }
}

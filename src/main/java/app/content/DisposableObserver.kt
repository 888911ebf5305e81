package app.content

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

/**
 * The lifecycle effect of a dialog entry (ViewDragCallback.renderDialogDestinations): while it is
 * attached, the entry joins the showing list when it starts (at once in inspection mode, where
 * lifecycles don't move) and leaves it when it stops.
 */
class DisposableObserver(
    val entry: NavBackStackEntry,
    val showingDestinations: SnapshotStateList<NavBackStackEntry>,
    val isInspecting: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleEventObserver { _, event ->
            // The list is kept as a set, so an entry is added once.
            if ((isInspecting || event == Lifecycle.Event.ON_START) && !showingDestinations.contains(entry)) {
                showingDestinations.add(entry)
            }
            if (event == Lifecycle.Event.ON_STOP) {
                showingDestinations.remove(entry)
            }
        }
        entry.lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() {
                entry.lifecycle.removeObserver(observer)
            }
        }
    }
}

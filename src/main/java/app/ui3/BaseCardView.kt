@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.LocalOwnersProvider

/**
 * A dialog's content (ViewDragCallback.renderDialogs): the destination's content for its back stack
 * entry, with the entry as the lifecycle, view model and saved state owner. The entry is tracked
 * while the dialog shows; when the dialog leaves, its transition is complete.
 */
@Composable
fun BaseCardView(
    entry: NavBackStackEntry,
    dialogNavigator: DialogNavigator,
    saveableStateHolder: SaveableStateHolder,
    trackedEntries: SnapshotStateList<NavBackStackEntry>,
    destination: DialogNavigator.Destination,
) {
    DisposableEffect(entry) {
        trackedEntries.add(entry)
        onDispose {
            dialogNavigator.onTransitionComplete(entry)
            trackedEntries.remove(entry)
        }
    }
    entry.LocalOwnersProvider(saveableStateHolder) {
        destination.content.invoke(entry)
    }
}

/**
 * Completes the transitions of the dialog entries that have left the back stack and show no more
 * (those still shown complete when their dialog leaves, in [BaseCardView]).
 */
fun completeDialogTransitions(
    transitionsInProgress: State<Set<NavBackStackEntry>>,
    dialogNavigator: DialogNavigator,
    trackedEntries: SnapshotStateList<NavBackStackEntry>,
) {
    transitionsInProgress.value.forEach { entry ->
        if (!dialogNavigator.backStack.value.contains(entry) && !trackedEntries.contains(entry)) {
            dialogNavigator.onTransitionComplete(entry)
        }
    }
}

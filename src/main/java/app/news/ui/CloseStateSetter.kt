/*
 * Suspend function that animates the captured anchored draggable state to the Closed sheet
 * position, suspending until animateTo returns.
 */
package app.news.ui

import androidx.compose.foundation.gestures.AnchoredDraggableState as AnchoredState
import androidx.compose.foundation.gestures.animateTo
import app.news.ui.SheetPosition as SheetValue
import kotlinx.coroutines.CoroutineScope

class CloseStateSetter(
    val anchoredState: AnchoredState<SheetValue>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        anchoredState.animateTo(SheetValue.Closed)
    }
}

/*
 * Suspend function that animates the anchored state to Peek when the screen parameters say
 * expanded and to Closed otherwise, suspending until animateTo returns.
 */
package app.news.ui

import app.io.AnchoredState
import app.io.AnchoredStateOps
import kotlinx.coroutines.CoroutineScope

class VisibilityStateUpdater(
    val source: ContentScreenParams,
    val anchoredState: AnchoredState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val sheetValue = if (source.expanded) {
            SheetValue.Peek
        } else {
            SheetValue.Closed
        }
        AnchoredStateOps.animateTo(anchoredState, sheetValue)
    }
}

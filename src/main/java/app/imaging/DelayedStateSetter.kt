/*
 * Suspends for delayMs, then sets the shared boolean state to true; cancelling during the delay
 * leaves it untouched.
 */
package app.imaging

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStateSetter(val delayMs: Long, val state: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        delay(delayMs)
        state.value = true
    }
}

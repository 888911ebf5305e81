/*
 * Sets the state to true after half a second, unless cancelled first.
 */
package app.news.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ShowAfterDelay(val state: MutableState<Boolean>) {
  suspend operator fun invoke() {
    delay(500L)
    state.value = true
  }
}

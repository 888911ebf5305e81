/*
 * Runs the action after five seconds, unless cancelled during the wait.
 */
package app.news.ui

import kotlinx.coroutines.delay

class DelayedAction(val action: () -> Unit) {
  suspend operator fun invoke() {
    delay(5_000L)
    action()
  }
}

/*
 * Serves as a disposable effect result that unregisters the user-leave-hint runnable from the
 * activity when the effect is disposed; it must be that same registered instance.
 */
package se.norsazo.player.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult

class PipUserLeaveHintDisposable(
  private val activity: ComponentActivity,
  private val onUserLeaveBehavior: Runnable,
) : DisposableEffectResult {
  override fun dispose() {
    activity.removeOnUserLeaveHintListener(onUserLeaveBehavior)
  }
}

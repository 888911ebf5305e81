/*
 * Serves as the cleanup result of a disposable effect: when the effect leaves composition, it
 * unregisters the picture-in-picture mode observer from the activity.
 */
package se.norsazo.player.ui.screen

import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

class PipModeChangedListenerDisposable(
  private val activity: ComponentActivity,
  private val observer: Consumer<PictureInPictureModeChangedInfo>,
) : DisposableEffectResult {
  /**
   * Removal needs the same observer instance that was registered, or the listener stays attached.
   */
  override fun dispose() {
    activity.removeOnPictureInPictureModeChangedListener(observer)
  }
}

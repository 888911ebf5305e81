/*
 * Wraps the view model's controller toggle as a plain no-argument function object, so it can be
 * passed where a lambda is expected.
 */
package se.norsazo.player.ui.screen

import se.norsazo.player.ui.viewmodel.VideoControllerViewModel

private class ToggleControllerFunction(private val receiver: VideoControllerViewModel) : () -> Unit {
  override fun invoke() {
    receiver.toggleController()
  }
}

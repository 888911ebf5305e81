/*
 * Handles transform gestures on the video surface, turning each gesture update into a zoom-to-fit
 * decision on the view model. Only the zoom factor counts; centroid, pan and rotation are ignored.
 */
package se.norsazo.player.ui.screen

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel

private class ZoomPointerInputHandler(
  private val videoControllerViewModel: VideoControllerViewModel,
) : PointerInputEventHandler {
  override suspend fun PointerInputScope.invoke() {
    // This runs for every update of the gesture, so the view model may get many calls during one
    // pinch.
    detectTransformGestures { centroid, pan, zoom, rotation ->
      zoomOnGesture(videoControllerViewModel, centroid, pan, zoom, rotation)
    }
  }

  companion object {
    // Zooming in fits the video to the screen, zooming out restores it.
    private fun zoomOnGesture(
      model: VideoControllerViewModel,
      centroid: Offset,
      pan: Offset,
      zoom: Float,
      rotation: Float,
    ) {
      // Zoom 1.5 gives true, 0.8 gives false; a pure pan reports zoom 1.0, which also gives false.
      model.zoomToFit(zoom > 1f)
    }
  }
}

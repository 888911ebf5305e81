/*
 * Rebuilds an image zoom state holder from a saved record, restoring its gesture state from the
 * saved offset and user zoom.
 */
package app.compose

import androidx.compose.ui.geometry.Offset
import app.zoom.ZoomSaved

object ZoomStateRestorer : (ZoomSaved) -> AsyncImageStateHolder {
    override fun invoke(restored: ZoomSaved): AsyncImageStateHolder {
        val x = restored.x
        val y = restored.y
        val zoom = restored.zoom
        // All three values must be present; if any one is missing, all are discarded.
        val gestureState = if (x != null && y != null && zoom != null) {
            GestureState(
                Offset(x, y).packedValue,
                zoom,
                0L,
                0L
            )
        } else {
            // The holder then starts without any gesture state.
            null
        }
        return AsyncImageStateHolder(gestureState)
    }
}

/*
 * Turns a zoom state holder into a saveable record of its offset x, offset y and user zoom; this
 * is the shape that the restorer reads back.
 */
package app.compose

import androidx.compose.runtime.saveable.SaverScope as SaveScope
import androidx.compose.ui.geometry.Offset
import app.zoom.ZoomSaved

object ZoomStateSaver : (SaveScope, AsyncImageStateHolder) -> Any? {
    override fun invoke(scope: SaveScope, holder: AsyncImageStateHolder): Any {
        val gestureState = holder.gestureState()
        // Without gesture state all three fields are saved as null, and the restorer then drops
        // them together.
        return ZoomSaved(
            x = if (gestureState != null) Offset(gestureState.offset).x else null,
            y = if (gestureState != null) Offset(gestureState.offset).y else null,
            zoom = gestureState?.userZoom
        )
    }
}

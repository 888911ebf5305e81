package app.compose

import app.geometry.Point
import app.saveable.SaveScope
import app.zoom.ZoomSaved

object ZoomStateSaver : (SaveScope, AsyncImageStateHolder) -> Any? {
    override fun invoke(scope: SaveScope, holder: AsyncImageStateHolder): Any {
        val gestureState = holder.gestureState()
        // All three fields are null together when no gesture state exists, so nothing is restored.
        return ZoomSaved(
            x = if (gestureState != null) Point.x(gestureState.offset) else null,
            y = if (gestureState != null) Point.y(gestureState.offset) else null,
            zoom = gestureState?.userZoom
        )
    }
}

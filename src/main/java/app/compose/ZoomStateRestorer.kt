package app.compose

import app.math.ImageSize
import app.zoom.ZoomSaved

object ZoomStateRestorer : (ZoomSaved) -> AsyncImageStateHolder {
    override fun invoke(restored: ZoomSaved): AsyncImageStateHolder {
        val x = restored.x
        val y = restored.y
        val zoom = restored.zoom
        // The state is rebuilt only when all three saved values are present; pan and animation
        // state restart at zero.
        val gestureState = if (x != null && y != null && zoom != null) {
            GestureState(
                offset = ImageSize.pack(x, y),
                userZoom = zoom,
                userPan = 0L,
                animationState = 0L
            )
        } else {
            null
        }
        return AsyncImageStateHolder(gestureState)
    }
}

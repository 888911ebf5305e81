/*
 * Shows a Coil image that can be zoomed and moved. The outer box stores its size in the zoom
 * state's viewport and carries the zoomable gesture element. The inner image reads the gesture
 * state inside its graphics layer block and scales and moves itself by it.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.toSize
import app.compose.ZoomStateHolder
import app.compose.ZoomableElement
import coil3.compose.AsyncImage
import coil3.request.ImageRequest

/**
 * The zoomable image (`ComposableWrapper` kind 0): [request]'s image, placed by [alignment] and
 * [scale], zoomed and moved by the gestures of a `ZoomableNode` over [zoomState]'s state.
 */
@Composable
fun AsyncImage2(request: ImageRequest, modifier: Modifier, zoomState: ZoomStateHolder, alignment: Alignment, scale: ContentScale) {
    val state = zoomState.owner
    Box(modifier.onSizeChanged { state.viewportState.value = it.toSize() }.then(ZoomableElement(state, true))) {
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().graphicsLayer {
                // With no gesture state the image stays at scale 1 and offset 0. The offset is a
                // packed Long that Offset unpacks, so 0L gives (0, 0), and the same zoom is used
                // on both axes.
                val gesture = state.gestureState()
                scaleX = gesture?.userZoom ?: 1f
                scaleY = scaleX
                translationX = Offset(gesture?.offset ?: 0L).x
                translationY = Offset(gesture?.offset ?: 0L).y
            },
            alignment = alignment,
            contentScale = scale,
        )
    }
}

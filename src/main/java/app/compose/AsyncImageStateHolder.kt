package app.compose

import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.geometry.isUnspecified

/**
 * The zoomable image's state (`ZoomableNode.owner`): its [gestureState] (the user's zoom and the
 * offset of the image's centre, in the viewport's pixels) and the [session] that the node's
 * gestures transform it through. The zoom stays between 1 and [MAX_ZOOM] (`ZoomSpec`'s
 * maxZoomFactor, with no over- or under-zoom) and a zoomed image moves at most to its edges.
 */
class AsyncImageStateHolder(initial: GestureState? = null) {
    private val gesture = mutableStateOf(initial)

    /** The viewport's size, set when the image is laid out. */
    @JvmField
    val viewportState = mutableStateOf(Size.Unspecified)

    /** Zooms by a change around the viewport's centre, then pans, each kept within its bounds. */
    @JvmField
    val session = TransformableState { zoomChange, panChange, _ ->
        val zoom = userZoom()
        val newZoom = (zoom * zoomChange).coerceIn(1f, MAX_ZOOM)
        val offset = clamp(offset() * (newZoom / zoom) + panChange, newZoom)
        gesture.value = GestureState(offset.packedValue, newZoom, gestureState()?.lastCentroid ?: Offset.Unspecified.packedValue, viewportSize())
    }

    fun gestureState(): GestureState? = gesture.value

    /** The viewport's size, packed; unspecified before the image is laid out. */
    fun viewportSize(): Long = viewportState.value.packedValue

    private fun userZoom(): Float = gestureState()?.userZoom ?: 1f

    private fun offset(): Offset = gestureState()?.let { Offset(it.offset) } ?: Offset.Zero

    /** Whether a pan moves the image: an unzoomed image, or one at its edge, leaves it to its parent. */
    fun canConsumePanChange(pan: Offset): Boolean {
        return clamp(offset() + pan, userZoom()) != offset()
    }

    /** A double tap at [centroid]: zooms in to [MAX_ZOOM] keeping that point where it is, or back out. */
    suspend fun toggleZoom(centroid: Offset) {
        val zoom = userZoom()
        val target = if (zoom > 1f) 1f else MAX_ZOOM
        val size = viewportState.value
        gesture.value = GestureState(offset().packedValue, zoom, centroid.packedValue, viewportSize())
        session.transform { transformBy(target / zoom, (centroid - size.center) * (1f - target / zoom)) }
    }

    // The image's centre moves at most half its growth each way.
    private fun clamp(offset: Offset, zoom: Float): Offset {
        val size = viewportState.value
        if (size.isUnspecified) return Offset.Zero
        val maxX = size.width * (zoom - 1) / 2
        val maxY = size.height * (zoom - 1) / 2
        return Offset(offset.x.coerceIn(-maxX, maxX), offset.y.coerceIn(-maxY, maxY))
    }

    companion object {
        const val MAX_ZOOM = 2f
    }
}

package app.zoom

import java.io.Serializable

/**
 * A zoomable image's saved form (`ZoomStateSaver`, `ZoomStateRestorer`): the offset of its centre
 * and the user's zoom; all null when no gesture was made. Serializable, so that a bundle takes it.
 */
data class ZoomSaved(val x: Float?, val y: Float?, val zoom: Float?) : Serializable

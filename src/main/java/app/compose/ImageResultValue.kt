package app.compose

import androidx.compose.ui.graphics.painter.Painter

/** A zoomable image's loaded result: its [painter] under [id], with the zoom's [callback] (UiUtils' copy). */
class ImageResultValue(val callback: ZoomCallback, val id: Long, val painter: Painter)

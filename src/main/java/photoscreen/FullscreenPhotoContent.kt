package photoscreen

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui3.ContentUtils
import coil3.compose.AsyncImage
import viewmodels.MediaModule

/**
 * The photo viewer's content (FullscreenPhotoActivity's composable lambda): the media module's
 * image on a dark screen, fetched from the image service at the screen's width, with its text and
 * caption below. A double tap zooms in to [MAX_ZOOM] and back out; a pinch zooms between 1 and
 * [MAX_ZOOM] (the first commit's ZoomSpec: maxZoomFactor 2, no over- or under-zoom) and a zoomed
 * image pans within its bounds. Stands in for the first commit's zoomable image
 * (`app/compose/ZoomableNode`, whose state and gesture classes it doesn't hold).
 */
class FullscreenPhotoContent(val activity: Activity, val mediaModule: MediaModule) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        (@Composable { Photo(mediaModule) } as (Composer, Int) -> Unit)(composer, 0)
    }

    companion object {
        const val MAX_ZOOM = 2f
    }
}

@Composable
private fun Photo(mediaModule: MediaModule) {
    val widthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.roundToPx() }
    val image = mediaModule.image
    val url = remember(image, widthPx) { ContentUtils.resizePlaceholders(image.urlTemplate, widthPx, image.aspectRatio) }
    var zoom by remember { mutableFloatStateOf(1f) }
    var pan by remember { mutableStateOf(Offset.Zero) }
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        Box(
            Modifier.weight(1f).fillMaxWidth().testTag("photo")
                .pointerInput(Unit) {
                    detectTapGestures(onDoubleTap = {
                        zoom = if (zoom > 1f) 1f else FullscreenPhotoContent.MAX_ZOOM
                        pan = Offset.Zero
                    })
                }
                .pointerInput(Unit) {
                    detectTransformGestures { _, move, gestureZoom, _ ->
                        zoom = (zoom * gestureZoom).coerceIn(1f, FullscreenPhotoContent.MAX_ZOOM)
                        // A zoomed image moves at most to its edges.
                        val maxX = size.width * (zoom - 1) / 2
                        val maxY = size.height * (zoom - 1) / 2
                        pan = Offset((pan.x + move.x).coerceIn(-maxX, maxX), (pan.y + move.y).coerceIn(-maxY, maxY))
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = url,
                contentDescription = mediaModule.imageText?.accessibilityLabel,
                modifier = Modifier.fillMaxSize().graphicsLayer {
                    scaleX = zoom
                    scaleY = zoom
                    translationX = pan.x
                    translationY = pan.y
                },
                contentScale = ContentScale.Fit,
            )
        }
        for (paragraph in listOfNotNull(mediaModule.imageText, mediaModule.caption)) {
            Text(paragraph.text, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), color = Color.White)
        }
    }
}

/*
 * Renders a scrub-preview popup for a media seek bar: a frame cropped from a thumbnail sprite
 * sheet, a time label and a small downward triangle pointer. ThumbnailView loads the sheet once
 * per Thumbnail through Coil's singleton loader (getBitmap). It clamps a horizontal pixel offset
 * with getPosition and picks the frame rectangle for the scrub time with getRect. It then passes
 * that offset to indicatorContent, which by default is PositionIndicator placing the label and an
 * Indicator triangle. Scrub positions and paddings are in pixels, while sizes are in dp converted
 * through the current density.
 */
package se.norsazo.player.ui.widgets

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import kotlin.math.min
import kotlin.math.roundToInt
import se.norsazo.player.common.model.tracks.Thumbnail
import se.norsazo.player.ui.theme.typographyMobile
import se.norsazo.player.ui.utils.currentWindowInfo
import se.norsazo.player.ui.utils.drawCroppedImage
import se.norsazo.player.ui.utils.timeString
import se.norsazo.player.ui.utils.toPx

/**
 * The column is 30dp tall until the bitmap arrives, then grows by height so the image sits above
 * the label. The image is drawn only when both thumbnail and bitmap are non-null.
 */
@Composable
fun ThumbnailView(
    scrubPositionMillis: Long,
    scrubPositionPx: Float,
    thumbnail: Thumbnail?,
    height: Dp = 90.dp,
    width: Dp = 160.dp,
    paddingStart: Float = 16.dp.toPx(LocalDensity.current),
    paddingEnd: Float = currentWindowInfo().widthDp.toPx(LocalDensity.current) - (width / 2).toPx(LocalDensity.current).toInt() - 16.dp.toPx(LocalDensity.current),
    shape: Shape = RectangleShape,
    shadowElevation: Dp = 0.dp,
    shadowColor: Color = Color.White,
    border: BorderStroke = BorderStroke(1.dp, Color.Black),
    indicatorContent: @Composable (Int) -> Unit = {
        PositionIndicator(
            scrubPositionPx = scrubPositionPx - 56.dp.toPx(LocalDensity.current),
            scrubPositionMillis = scrubPositionMillis
        )
    },
) {
    val context = LocalContext.current
    val localDensity = LocalDensity.current
    var bitmap by remember { mutableStateOf<ImageBitmap?>(null) }
    var position by remember { mutableIntStateOf(0) }

    if (thumbnail != null) {
        // Keyed on thumbnail, so the sheet is fetched again only when the Thumbnail changes. A
        // failed load leaves any earlier bitmap in place.
        LaunchedEffect(thumbnail) {
            getBitmap(context, thumbnail)?.let { bitmap = it }
        }
    }

    val columnHeight = if (bitmap == null) 30.dp else 30.dp + height

    // Recomputed on every recomposition from scrubPositionPx, so the remembered state only ever
    // holds the latest clamped offset.
    position = getPosition(
        scrubPosition = scrubPositionPx,
        width = width,
        paddingStart = paddingStart,
        paddingEnd = paddingEnd,
        density = localDensity
    )

    Column(
        modifier = Modifier
            .width(width)
            .height(columnHeight),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (thumbnail != null && bitmap != null) {
            // rect is in sprite-sheet pixels, and its float edges are truncated to an
            // android.graphics.Rect for drawCroppedImage.
            val rect = getRect(scrubPositionMillis, localDensity, thumbnail)
            Image(
                bitmap = bitmap!!,
                contentDescription = null,
                modifier = Modifier
                    .size(width, height)
                    .offset { IntOffset(position, 0) }
                    .border(border.width, border.brush, shape)
                    .shadow(shadowElevation, clip = false, spotColor = shadowColor)
                    .clip(shape)
                    .drawCroppedImage(
                        android.graphics.Rect(
                            rect.left.toInt(),
                            rect.top.toInt(),
                            rect.right.toInt(),
                            rect.bottom.toInt()
                        ),
                        bitmap?.asAndroidBitmap(),
                        width,
                        height
                    ),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
        }
        // The default indicatorContent ignores this offset and positions itself from
        // scrubPositionPx shifted left by 56dp.
        indicatorContent(position)
    }
}

/**
 * Places the time label at scrubPositionPx plus 2dp and centres the triangle under it at half the
 * measured column width, minus 6dp, plus scrubPositionPx. Example at density 2 with a 120px-wide
 * column and scrubPositionPx 300: 60 - 12 + 300 = 348.
 */
@Composable
fun PositionIndicator(
    scrubPositionPx: Float,
    scrubPositionMillis: Long,
    modifier: @Composable () -> Unit = {
        Text(
            text = timeString(scrubPositionMillis),
            modifier = Modifier
                .offset { IntOffset(x = scrubPositionPx.roundToInt() + 2.dp.toPx().roundToInt(), y = 0) }
                .background(Color.Black, RectangleShape)
                .padding(horizontal = 8.dp, vertical = 2.dp),
            style = typographyMobile.body1.copy(color = Color.White)
        )
    },
    indicatorContent: @Composable (Float) -> Unit = { indicatorWidth ->
        Indicator(
            x = (indicatorWidth / 2).roundToInt() - 6.dp.toPx(LocalDensity.current).roundToInt() + scrubPositionPx.roundToInt(),
            y = 0
        )
    }
) {
    val localDensity = LocalDensity.current
    // Holds 56dp in pixels until the first layout reports the real column width; writing the
    // measured width then recomposes the triangle with it.
    var offsetValue by remember {
        mutableStateOf(56.dp.toPx(localDensity))
    }

    Column(
        modifier = Modifier.onGloballyPositioned { offsetValue = it.size.width.toFloat() }
    ) {
        modifier()

        indicatorContent(offsetValue)
    }
}

@Composable
fun Indicator(
    x: Int,
    y: Int,
) {
    // A 16dp square canvas whose offset is given in pixels.
    Canvas(
        modifier = Modifier
            .width(16.dp)
            .height(16.dp)
            .offset {
                IntOffset(x, y)
            }
    ) {
        val height = 16.dp.toPx()
        val width = 16.dp.toPx()

        // draw triangle
        val trianglePath = Path().apply {
            // The top edge is flat and the apex sits at the horizontal centre, half way down, so
            // the triangle points downward. drawPath fills by default, which closes the open path.
            moveTo(0f, 0f)
            lineTo(width, 0f)
            lineTo(width / 2, height / 2)
        }

        drawPath(trianglePath, color = Color.Black)
    }
}

/**
 * Coil's execute suspends until the request finishes, and the onSuccess target runs before it
 * returns. So bitmap is set only on success, and an error result yields null.
 */
suspend fun getBitmap(context: Context, thumbnail: Thumbnail): ImageBitmap? {
    var bitmap: Bitmap? = null
    val request = ImageRequest.Builder(context)
        .data(thumbnail.data())
        .target(onSuccess = { result ->
            bitmap = result.toBitmap()
        })
        .build()
    SingletonImageLoader.get(context).execute(request)
    return bitmap?.asImageBitmap()
}

@Composable
private fun getPosition(
    scrubPosition: Float,
    width: Dp,
    paddingStart: Float,
    paddingEnd: Float,
    density: Density
): Int {
    // Shifts the popup left by a third of its width, then clamps it. Example at density 2 with
    // width 160dp (320px): scrub 500 gives 500 - 106.67 = 393.33, truncated to 393. With
    // paddingStart 32, scrub 100 gives -6, which is clamped to 32. Any result at or past
    // paddingEnd minus half the width (160px) is pinned to that limit.
    var position = (scrubPosition - (width / 3).toPx(LocalDensity.current)).toInt()
    if (position <= paddingStart) {
        position = paddingStart.roundToInt()
    } else if (position >= paddingEnd - (width / 2).toPx(density).toInt()) {
        position = paddingEnd.roundToInt() - (width / 2).toPx(density).toInt()
    }
    return position
}

// Selects the frame for the given progress from the thumbnail sprite sheet, inset by a small margin.
fun getRect(progress: Long, density: Density, thumbnailReference: Thumbnail): Rect {
    // A zero width or height falls back to a 160dp by 90dp frame, converted to pixels.
    val width = thumbnailReference.thumbnailWidth.takeIf { it != 0 }
        ?: 160.dp.toPx(density).toInt()
    val height = thumbnailReference.thumbnailHeight.takeIf { it != 0 }
        ?: 90.dp.toPx(density).toInt()
    if (thumbnailReference.columns != 0 && thumbnailReference.rows != 0) {
        // A zero interval falls back to 1000ms, which also keeps the division below from dividing
        // by zero.
        val timeBetweenPictures = thumbnailReference.timeBetweenPicturesInMillis.takeIf { it != 0 } ?: 1000
        val columns = thumbnailReference.columns
        // Clamped to the last cell, so progress beyond the sheet shows the final frame. Example: 5
        // columns, 5 rows, 1000ms and 160 by 90px frames with progress 7500 give index 7, column 2
        // and row 1. That makes left 320 and top 90, giving Rect(322, 92, 476, 176).
        val index = min(progress / timeBetweenPictures, thumbnailReference.rows * columns - 1L)
        val column = index % thumbnailReference.columns
        val row = index / thumbnailReference.columns
        val left = column * width
        val top = row * height
        // Left and top move in by 2px, while right and bottom are set 4px inside the frame's far
        // edges.
        return Rect(
            (left + 2).toFloat(),
            (2 + top).toFloat(),
            (left + width - 4).toFloat(),
            (top + height - 4).toFloat()
        )
    }
    // Without a grid, the frame at the sheet origin is used, inset the same way.
    return Rect(2f, 2f, width - 4f, height - 4f)
}

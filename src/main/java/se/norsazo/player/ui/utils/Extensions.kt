/*
 * Compose helpers for the player UI: Dp comparison and pixel conversion, media time formatting, a
 * modifier that paints a bitmap crop over its content, and modifiers applied only when a condition
 * holds.
 */
package se.norsazo.player.ui.utils

import androidx.media3.common.util.Util
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import java.util.Formatter
import java.util.Locale

fun Dp.max(other: Dp): Dp {
    return if (this > other) this else other
}

fun Dp.min(other: Dp): Dp {
    return if (this < other) this else other
}


/**
 * Formats a position in milliseconds with Media3 Util.getStringForTime, for example 65000 gives
 * 01:05. Each call makes a new builder and formatter in the default locale.
 */
@Composable
fun timeString(time: Long): String {
    val builder = StringBuilder()
    val formatter = Formatter(builder, Locale.getDefault())
    return Util.getStringForTime(builder, formatter, time)
}

fun Dp.toPx(density: Density): Float {
    // The label names the Dp receiver, so this uses Density's Dp.toPx, for example 10.dp at
    // density 2 gives 20f.
    return with(density) { this@toPx.toPx() }
}

// Draws the sourceRect part of the bitmap over the content, scaled to width x height.
fun Modifier.drawCroppedImage(
    sourceRect: Rect,
    bitmap: Bitmap?,
    width: Dp,
    height: Dp
): Modifier = composed {
    val density = LocalDensity.current

    val paint = Paint()
    val composeModifier = drawWithContent(
        onDraw = {
            if (bitmap != null) {
                drawContent()
                // The destination starts at the top-left corner and uses the given size, not the
                // layout size, so sourceRect is stretched to width x height.
                val dstImage = RectF(0f, 0f, width.toPx(density), height.toPx(density))
                drawIntoCanvas {
                    val canvas = it.nativeCanvas
                    canvas.drawBitmap(bitmap, sourceRect, dstImage, paint)
                }
            }
        }
    )
    composeModifier
}

fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    return if (condition) {
        // The lambda builds on an empty Modifier and its result is chained after this, so earlier
        // modifiers are kept.
        this.then(modifier(Modifier))
    } else {
        this
    }
}

fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: (Modifier.() -> Modifier)? = null
): Modifier {
    return if (condition) {
        then(ifTrue(Modifier))
    } else if (ifFalse != null) {
        then(ifFalse(Modifier))
    } else {
        this
    }
}

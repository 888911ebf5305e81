/*
 * Provides a pair of icon action buttons, a Lottie animation drawn by hand onto a Compose Canvas,
 * argument checks that throw IndexOutOfBoundsException, and an ASCII-only uppercase conversion.
 * LottieSpeedAnimation runs a Lottie animatable inside a LaunchedEffect and passes a progress
 * lambda to LottieAnimationContent. LottieAnimationContent reads that lambda on each draw and
 * renders one frame through a reused LottieDrawable and Matrix. checkPositionIndex and
 * checkPositionIndexes build their messages with badPositionIndex, which throws
 * IllegalArgumentException itself when the size is negative.
 */
@file:JvmName("AnimationComposables")
// lottieSize is lottie-compose's internal size modifier, which this copy of its animation calls.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import android.graphics.Matrix
import android.graphics.Rect
import android.provider.Settings
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.colormap.ColorProvider
import app.icons.IconStyleLight
import app.theme2.PaletteProviderLocal
import app.ui3.AngleDownIcon
import app.ui3.IoMimeUtils
import app.ui3.ResourceHelpers
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.lottieSize
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.google.common.base.Strings
import kotlin.math.roundToInt
import se.norsazo.svti.android.nyhetsapp.R

@Composable
fun showSaveDeleteDialog(onDelete: (() -> Unit)?, onSave: (() -> Unit)?, isActionable: Boolean) {
    val paletteProvider: ColorProvider = PaletteProviderLocal.current
    // The color is fetched once as a Long and shared by both buttons; ActionButton reinterprets it
    // as a packed Compose Color.
    val theme = ResourceHelpers.lookupLongColor("textPrimary", paletteProvider)
    // Both icons share this single 24dp size modifier.
    val m = Modifier.size(24.dp)
    // Each button appears only when its callback is non-null, so passing two nulls renders
    // nothing.
    if (onDelete != null)
        ActionButton(
            onDelete,
            with(IoMimeUtils) { IconStyleLight.INSTANCE.shareWebIcon },
            "Dela",
            theme,
            m,
        )
    // isActionable only chooses which drawable the save button shows; the callback and label stay
    // the same.
    if (onSave != null)
        ActionButton(
            onSave,
            AngleDownIcon.drawableIcon(if (isActionable) R.drawable.ui3_slug_055 else R.drawable.material_star_5),
            "Spara",
            theme,
            m,
        )
}

@Composable
fun LottieAnimationContent(
    composition: LottieComposition?,
    progress: () -> Float,
    modifier: Modifier,
    autoPlay: Boolean = false,
    loop: Boolean = false,
    reverse: Boolean = false,
    renderMode: RenderMode = RenderMode.AUTOMATIC,
    clipToBounds: Boolean = false,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    enableMergePaths: Boolean = true,
    applyOpacity: Boolean = false,
    dynamicProperties: Map<Any, Any>? = null,
    asyncUpdates: AsyncUpdates = AsyncUpdates.AUTOMATIC,
    dynamicProps: Boolean = false,
) {
    // The drawable and matrix are remembered, so every draw reuses them instead of allocating new
    // ones per frame.
    val drawable = remember { LottieDrawable() }
    val matrix = remember { Matrix() }
    val boundsState = remember(composition) {
        mutableStateOf<Rect?>(null)
    }

    // A missing or zero-duration composition still lays out the caller's modifier through an empty
    // Box, so the space stays reserved.
    if (composition == null || composition.duration == 0.0f) {
        Box(modifier)
    } else {
        val bounds = composition.bounds
        val width = bounds.width()
        val height = bounds.height()
        val modifier = modifier.lottieSize(width, height)

        Canvas(modifier) {
            drawIntoCanvas { canvas ->
                val scale = contentScale.computeScaleFactor(Size(width.toFloat(), height.toFloat()), size)
                val offset = alignment.align(
                    IntSize((width * scale.scaleX).roundToInt(), (height * scale.scaleY).roundToInt()),
                    IntSize(size.width.roundToInt(), size.height.roundToInt()),
                    layoutDirection,
                )
                // The matrix is shared across draws, so it must be reset first; with
                // pre-concatenation, points are scaled before they are translated.
                matrix.reset()
                matrix.preTranslate(offset.x.toFloat(), offset.y.toFloat())
                matrix.preScale(scale.scaleX, scale.scaleY)

                drawable.renderMode = renderMode
                drawable.asyncUpdates = asyncUpdates
                drawable.setComposition(composition)
                // Calling progress() inside the draw block means a change in the animation's
                // progress only needs a redraw, not a recomposition.
                drawable.progress = progress()
                // The bounds stay at the composition's intrinsic size, and the matrix does the
                // scaling to the canvas.
                drawable.setBounds(0, 0, bounds.width(), bounds.height())
                drawable.draw(canvas.nativeCanvas, matrix)
            }
        }
    }
}

@Composable
fun LottieSpeedAnimation(
    composition: LottieComposition,
    modifier: Modifier,
    spec: LottieClipSpec,
    reverseOnRepeat: Boolean = false,
) {
    // This value is passed below as cancellationBehavior, so a cancelled animation stops at once.
    val iterations = LottieCancellationBehavior.Immediately
    val speed = 1.0f
    require(!speed.isInfinite() && !speed.isNaN()) { "Speed must be a finite number. It is $speed." }
    val state = rememberLottieAnimatable()
    val animationSpec = remember { mutableStateOf(true) }
    val context = LocalContext.current
    // Reads the system animator duration scale, defaulting to 1 when the setting is absent. A
    // scale of 0.5 gives animationSpeed 2, so playback follows the device's animation setting.
    val durationScale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1f)
    val animationSpeed = 1f / durationScale
    // The effect restarts whenever composition, spec or animationSpeed changes; the constant keys
    // never change.
    LaunchedEffect(composition, true, spec, animationSpeed, Int.MAX_VALUE) {
        animationSpec.value = true
        // Int.MAX_VALUE iterations make the animation repeat for as long as the effect runs, and
        // reverseOnRepeat flips the direction on each pass.
        state.animate(
            composition,
            iterations = Int.MAX_VALUE,
            reverseOnRepeat = reverseOnRepeat,
            speed = animationSpeed,
            clipSpec = spec,
            cancellationBehavior = iterations,
        )
    }
    // Wrapping the read in a lambda keeps state.progress out of composition; it is only read at
    // draw time.
    val progress = { state.progress }

    LottieAnimationContent(
        composition, progress, modifier
    )
}

@Composable
fun ActionButton(onClick: () -> Unit, icon: ImageVector, label: String, color: Long, modifier: Modifier) {
    IconButton(onClick = onClick) {
        // The Long's bits are taken as a packed Compose Color value, not as an ARGB Int.
        Icon(icon, label, modifier, Color(color.toULong()))
    }
}

/**
 * A valid element index lies in 0 until j. For example, i=3 and j=3 gives "index (3) must be less
 * than size (3)". A negative i is reported before j is checked, and a negative j with a
 * non-negative i throws IllegalArgumentException.
 */
internal inline fun checkElementIndex(i: Int, j: Int) {
    if (i in 0..<j) return
    val s = if (i < 0) {
        Strings.lenientFormat("%s (%s) must not be negative", "index", i)
    } else if (j < 0) {
        throw IllegalArgumentException("negative size: $j")
    } else {
        Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", i, j)
    }
    throw IndexOutOfBoundsException(s)
}

/**
 * A position index may equal j, which marks the end.
 */
internal inline fun checkPositionIndex(i: Int, j: Int) {
    if (i in 0..j) return
    val two = badPositionIndex("index", i, j)
    throw IndexOutOfBoundsException(two)
}

internal fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    // The check requires 0 <= start <= end <= size. The message names the first failing part:
    // start, then end, then their order. For example, start=5, end=3, size=10 gives "end index (3)
    // must not be less than start index (5)".
    if (start !in 0..end || end !in start..size) {
        val desc = when {
            start !in 0..size -> badPositionIndex("start index", start, size)
            end !in 0..size -> badPositionIndex("end index", end, size)
            else -> Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
        }
        throw IndexOutOfBoundsException(desc)
    }
}

/**
 * Returns the message rather than throwing it, except for a negative size, which throws
 * IllegalArgumentException directly.
 */
internal fun badPositionIndex(desc: String, index: Int, size: Int): String = when {
    index < 0 ->
        Strings.lenientFormat("%s (%s) must not be negative", desc, index)

    size < 0 ->
        throw IllegalArgumentException("negative size: $size")

    else ->
        Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
}

/**
 * Scans for the first ASCII lowercase letter and returns the same instance when there is none.
 * Otherwise it copies the chars and clears bit 5 of each a–z from that point on, e.g. 'a' (97) xor
 * 32 = 'A' (65). Non-ASCII letters are left unchanged.
 */
internal fun String.toAsciiUpperCase(): String {
    var i = 0
    while (i < this.length) {
        if (this[i] in 'a'..'z') {
            val it = CharArray(this.length) { this[it] }
            while (i < it.size) {
                val c = it[i]
                if (c in 'a'..'z') {
                    val mask = 1 shl 5
                    it[i] = (c.code xor mask).toChar()
                }
                i++
            }
            return it.concatToString()
        }
        i++
    }
    return this
}

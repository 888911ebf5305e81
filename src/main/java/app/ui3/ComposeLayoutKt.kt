/*
 * Lays out an HStack as a Compose Row, mapping its alignment, spacing, shadow, border and click
 * handling onto row modifiers. Each item gets a weight when it fills the width, and stretches to
 * the row height when its height does not wrap. The row measures itself at the tallest child's
 * intrinsic height, which gives that stretch a bounded height. Small helpers merge annotation
 * sets, scale and round offsets and sizes, and find a view's parent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("ComposeLayoutKt")

package app.ui3

import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.R
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.compose.ContentZoomFactor
import androidx.compose.runtime.currentComposer
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import modifiers.clickableItem
import kotlin.math.max
import kotlin.math.roundToInt
import viewmodels.FillHeight
import viewmodels.HStack
import viewmodels.StackAlignment

@JvmField
var layoutLocal: ImageVector? = null

@Composable
fun LayoutContent(stack: HStack, modifier: Modifier) {
    val mods = stack.modifiers

    val border = mods?.border
    // Any alignment other than bottom or center falls back to top.
    val align = when (stack.alignment) {
        StackAlignment.BOTTOM -> Alignment.Bottom
        StackAlignment.CENTER -> Alignment.CenterVertically
        else -> Alignment.Top
    }
    // IntrinsicSize.Max makes the row as tall as its tallest child, so fillMaxHeight in
    // weightOrSelf stretches items to that height.
    Row(
        modifier = RouteDisplayUtils.routeModifier(stack.shadow, border).clickableItem(stack, modifier, stack.clickable)
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(stack.spacing.dp),
        verticalAlignment = align
    ) {
        for (item in stack.items) {
            var weightMod: Modifier = Modifier
            if (item.getModifier()?.fillWidth != null) {
                val weightSum = 1f
                // A wrapping fill still takes a weighted share of the free width, but the item may
                // be narrower than that share. Two items with weight 1 split the remaining width
                // equally.
                val fill = item.getModifier()?.fillWidth?.wrap != true
                weightMod = Modifier.weight(weightSum, fill)
            }
            with(ArrowRightIcon) { item.showThemeAware(
                modifier = weightOrSelf(weightMod, item.getModifier()?.fillHeight),
                currentComposer, 0, 0
            ) }
        }

    }
}

// Stretches the item to the row height unless its height wraps the content
fun weightOrSelf(modifier: Modifier, fillHeight: FillHeight?): Modifier =
    if (fillHeight != null && !fillHeight.wrap) modifier.fillMaxHeight() else modifier

/**
 * A set is returned as is when the other one is empty, and a composite is built only when both
 * have entries.
 */
fun combine(first: Annotations, second: Annotations): Annotations = if (first.isEmpty()) second else {
    if (second.isEmpty()) first
    else CompositeAnnotations(first, second)
}

// ---------- Offset helpers ----------

operator fun Offset.div(d: ContentZoomFactor): Offset {
    val scale = ScaleFactor(d.combinedZoom())
    // Each axis is divided by its own scale factor. With a zoom of 2 on both axes, (100, 50)
    // becomes (50, 25).
    return Offset(x / scale.scaleX, y / scale.scaleY)
}

/**
 * Multiplying any offset by this through times gives (0, 0).
 */
fun zeroOffset(): ScaleFactor = ScaleFactor(0f, 0f)

/**
 * roundToInt rounds ties up, so 10.5 by 3.4 becomes 11 by 3.
 */
fun Size.roundToIntSize(): IntSize = IntSize(width.roundToInt(), height.roundToInt())

operator fun Offset.times(b: ScaleFactor) = Offset(x * b.scaleX, y * b.scaleY)

/**
 * For scales of 1.5 and 2, this is 2.
 */
val ScaleFactor.maxDimension: Float
    get() = max(scaleX, scaleY)

/**
 * The larger side of a size packed into a long (width in the high 32 bits, height in the low),
 * as ZoomRange passes it: a 300 x 200 size gives 300f.
 */
fun maxAxis(size: Long): Float = max(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))

fun View.findViewParent(): ViewParent? {
    // Falls back to a parent stored as a tag when the view has no parent
    return parent ?: getTag(R.id.compose_view_saveable_id_tag) as? ViewParent
}

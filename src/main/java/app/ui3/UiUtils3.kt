// The icon registry names this file's class UiUtils3 (the owner of its position icon).
@file:JvmName("UiUtils3")

package app.ui3

import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import viewmodels.Badge
import viewmodels.DividerItem
import viewmodels.EmbeddedWebView
import viewmodels.Expandable
import viewmodels.Flow
import viewmodels.Grid
import viewmodels.HStack
import viewmodels.HideableItem
import viewmodels.Icon2
import viewmodels.Image
import viewmodels.ItemWithOverlay
import viewmodels.LatestNewsTeaser
import viewmodels.MediaModule
import viewmodels.Modifiable
import viewmodels.ModifiedWrapper
import viewmodels.Pager
import viewmodels.Paragraph
import viewmodels.Scroll
import viewmodels.SpaceItem
import viewmodels.UnknownItem
import viewmodels.VStack
import viewmodels.VideoItem
import viewmodels.VideoPlaylist
import viewmodels.VideoPreview
import viewmodels.ZStack

@Composable
fun Content(content: @Composable () -> Unit) {
    // Calls content once, in place, adding no layout, modifiers or state of its own.
    content()
}

/** Sets the span allowing only one instance with same boundaries (start, end, flags, concrete class). */
fun setExclusiveSpan(builder: SpannableStringBuilder, what: Any, start: Int, end: Int) {
    // getSpans returns the spans of that class overlapping the range. Only those with exactly the
    // same start, end and EXCLUSIVE_EXCLUSIVE flags are removed. So calling this twice with a span
    // on 0..5 leaves one such span, while spans on 0..4 or with other flags stay.
    for (span in builder.getSpans(start, end, what::class.java)) {
        if (builder.getSpanStart(span) == start && builder.getSpanEnd(span) == end &&
            builder.getSpanFlags(span) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ) {
            builder.removeSpan(span)
        }
    }

    builder.setSpan(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun getSignificandBits(d: Double): Long {
    // isNormal rejects only NaN and infinity, so zero and subnormal values get past this check.
    require(isNormal(d)) { "not a normal value" }
    val exponent = Math.getExponent(d)
    var bits = d.toRawBits() and ((1L shl 52) - 1)
    // The mask keeps the 52 fraction bits and drops the sign, so -1.0 and 1.0 give the same
    // result. Math.getExponent gives -1023 for zero and subnormals, which have no implicit leading
    // bit, so their fraction is doubled. Normal values get the implicit bit 52 set. Examples: 1.0
    // gives 2^52, 1.5 gives 2^52 + 2^51, Double.MIN_VALUE gives 2 and 0.0 gives 0.
    bits = if (exponent == -1023) {
        bits shl 1
    } else {
        bits or (1L shl 52)
    }
    return bits
}

/**
 * Math.getExponent returns 1024 only for NaN and infinity, so this is true for every finite
 * double, including zero and subnormals.
 */
fun isNormal(d: Double): Boolean = Math.getExponent(d) <= 1023

/**
 * Reports whether any item, at any depth, is an Expandable. Each item is checked itself first,
 * then its child list is searched recursively. Leaf kinds give an empty list, which yields false,
 * as does an empty receiver. Example: for VStack [HStack [Paragraph, Expandable]], the search
 * reaches Paragraph (false) and then Expandable (true).
 */
internal fun List<Modifiable>.containsNestedEntry(): Boolean = any { item ->
    item is Expandable || when (item) {
        is Badge, is DividerItem, is EmbeddedWebView, is HideableItem, is Icon2, is Image, is ItemWithOverlay,
        is LatestNewsTeaser, is Expandable, is MediaModule, is Paragraph, is SpaceItem, is UnknownItem,
        is VideoItem -> emptyList<Modifiable>()

        is VideoPreview -> item.items + (item.overlay ?: emptyList())
        // The model's playlist videos are plain Video values, not items, so none nests an Expandable.
        is VideoPlaylist -> emptyList<Modifiable>()
        is Flow -> item.items
        is Grid -> item.items
        is HStack -> item.items
        // The model's ModifiedWrapper holds only its modifiers, no wrapped item.
        is ModifiedWrapper -> emptyList<Modifiable>()
        is Pager -> item.items
        is Scroll -> item.items
        is VStack -> item.items
        is ZStack -> item.items
        // Modifiable is a Java interface, so Kotlin can't see that the kinds above are all of them.
        else -> emptyList<Modifiable>()
    }.containsNestedEntry()
}

// lazy load
private var positionIcon: ImageVector? = null

/**
 * Position Icon
 */
val IconStyleLight.positionRegularIcon : ImageVector
    get() {
        // The icon is built on the first read and kept in positionIcon; every later read returns
        // that same instance.
        if (positionIcon != null) return positionIcon!!

        positionIcon = ImageVector.Builder(
            name = "PositionRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
            ).apply {
            // Each of the two paths draws an outer contour and then an inner one traced in the
            // opposite direction. Under NonZero fill their windings cancel inside the inner
            // contour, which leaves a hole instead of a solid fill.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer contour runs top, left, bottom, right around a centre near (8.031,
                // 6.317). The inner one, about one unit smaller, runs bottom, left, top, right.
                moveTo(8.031f, 3.484f)
                curveTo(6.466f, 3.484f, 5.198f, 4.753f, 5.198f, 6.317f)
                curveTo(5.198f, 7.882f, 6.467f, 9.15f, 8.031f, 9.15f)
                curveTo(9.595f, 9.15f, 10.864f, 7.881f, 10.864f, 6.317f)
                curveTo(10.865f, 4.753f, 9.596f, 3.484f, 8.031f, 3.484f)
                close()
                moveTo(8.031f, 8.151f)
                curveTo(7.02f, 8.151f, 6.198f, 7.328f, 6.198f, 6.318f)
                curveTo(6.198f, 5.307f, 7.02f, 4.485f, 8.031f, 4.485f)
                curveTo(9.042f, 4.485f, 9.864f, 5.307f, 9.864f, 6.318f)
                curveTo(9.865f, 7.329f, 9.042f, 8.151f, 8.031f, 8.151f)
                close()
            }

            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The outer contour spans x 2.167 to 13.834 at its widest and narrows to a point
                // at (8, 15.522). The inner one lies about one unit inside and runs the other way,
                // starting from its lower point at (8, 14.412).
                moveTo(8f, 0.478f)
                curveTo(4.783f, 0.478f, 2.167f, 3.095f, 2.167f, 6.311f)
                curveTo(2.167f, 8.919f, 5.785f, 13.168f, 7.341f, 15.196f)
                curveTo(7.5f, 15.403f, 7.74f, 15.522f, 8f, 15.522f)
                curveTo(8.26f, 15.522f, 8.5f, 15.403f, 8.66f, 15.196f)
                curveTo(10.216f, 13.169f, 13.834f, 8.92f, 13.834f, 6.311f)
                curveTo(13.833f, 3.094f, 11.217f, 0.478f, 8f, 0.478f)
                close()
                moveTo(8f, 14.412f)
                curveTo(5.638f, 11.309f, 3.167f, 8.157f, 3.167f, 6.311f)
                curveTo(3.167f, 3.646f, 5.335f, 1.478f, 8f, 1.478f)
                curveTo(10.665f, 1.478f, 12.833f, 3.646f, 12.833f, 6.311f)
                curveTo(12.833f, 8.156f, 10.362f, 11.309f, 8f, 14.412f)
                close()
            }
        }.build()
        return positionIcon!!
    }

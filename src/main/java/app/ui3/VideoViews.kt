/*
 * Renders a clickable video item and a badge preview, and builds a cached vector icon. Computes
 * RecyclerView scrollbar offset, range and extent from the first and last laid-out children.
 * Builds Lottie animatable values by parsing keyframes from a JsonReader. The three scroll
 * functions share the same empty-layout guard and the same estimate: the visible pixel span
 * divided by the number of visible positions. Every layer builder ends in parseKeyframes, which
 * calls Lottie's package-private KeyframesParser by reflection with a value parser and a scale.
 */
package app.ui3

import viewmodels.Badge
import viewmodels.Border
import viewmodels.IconType
import viewmodels.Icon2
import viewmodels.Modifiers
import viewmodels.Padding
import viewmodels.VideoItem
import app.icons.IconStyleLight
import modifiers.clickableItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.model.animatable.AnimatableGradientColorValue
import com.airbnb.lottie.model.animatable.AnimatableColorValue
import com.airbnb.lottie.utils.Utils
import com.airbnb.lottie.parser.GradientColorParser
import com.airbnb.lottie.model.animatable.AnimatablePointValue
import com.airbnb.lottie.model.content.GradientColor
import com.airbnb.lottie.parser.ColorParser
import com.airbnb.lottie.parser.FloatParser
import com.airbnb.lottie.parser.IntegerParser
import com.airbnb.lottie.parser.PointFParser
import com.airbnb.lottie.value.Keyframe
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Composable
fun BrandNewsPreview() {
    // A PLAY icon tinted "white" with default Padding, placed in a Badge whose background is the
    // "brandElementNews" color key with a default Border.
    val icon = Icon2(IconType.PLAY, tint = "white", modifiers = Modifiers(Padding()))
    BadgeView(Badge(icon, Modifiers(backgroundColor = "brandElementNews", border = Border())))
}


@Composable
fun VideoItemView(
    videoItem: VideoItem,
    modifier: Modifier,
) {
    // The click modifier is built from the item and the caller's modifier, and PlayerUI for the
    // same item is passed as the image's content lambda.
    videoItem.image.ImageView(
        modifier = Modifier.clickableItem(videoItem, modifier, null),
    ) {
        PlayerUI(videoItem)
    }
}

/**
 * Holds the built clearSpeechRegular vector after its first read, so the path data below is turned
 * into an ImageVector only once.
 */
private var clearSpeechIcon: ImageVector? = null

val IconStyleLight.clearSpeechRegular: ImageVector
    get() {
        // On a cache hit the stored instance is returned, so every later read gets the same
        // object.
        val icon = clearSpeechIcon
        if (icon != null) {
            return icon
        } else {
            // The 16 dp default size matches the 16 by 16 viewport, so path coordinates map one to
            // one onto dp at default size.
            return ImageVector.Builder(
                name = "ClearSpeechRegular",
                defaultWidth = 16.0.dp,
                defaultHeight = 16.0.dp,
                viewportWidth = 16.0f,
                viewportHeight = 16.0f
            ).apply {
                // stroke = null means no outline is drawn, so the stroke settings have no visible
                // effect. EvenOdd lets overlapping subpaths cut holes instead of merging.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    moveTo(4.8f, 1.0f)
                    curveTo(7.0f, 1.0f, 8.9f, 2.8f, 8.9f, 5.1f)
                    curveTo(8.9f, 6.0f, 8.4f, 6.8f, 7.9f, 7.6f)
                    lineTo(7.3f, 8.7f)
                    lineTo(7.6f, 12.1f)
                    curveTo(7.7f, 12.9f, 8.2f, 13.6f, 8.9f, 13.9f)
                    curveTo(10.0f, 14.3f, 11.3f, 13.8f, 11.7f, 12.7f)
                    lineTo(14.0f, 7.2f)
                    curveTo(14.1f, 6.9f, 14.4f, 6.8f, 14.7f, 6.9f)
                    curveTo(14.9f, 7.0f, 15.0f, 7.3f, 14.9f, 7.6f)
                    lineTo(12.6f, 13.2f)
                    curveTo(12.1f, 14.4f, 10.9f, 15.2f, 9.7f, 15.2f)
                    curveTo(9.3f, 15.2f, 8.9f, 15.1f, 8.5f, 15.0f)
                    curveTo(7.4f, 14.6f, 6.7f, 13.6f, 6.6f, 12.4f)
                    lineTo(6.4f, 10.5f)
                    curveTo(5.9f, 11.2f, 5.2f, 11.8f, 4.1f, 11.8f)
                    curveTo(3.0f, 11.7f, 2.0f, 11.0f, 1.4f, 10.1f)
                    lineTo(2.3f, 9.6f)
                    curveTo(2.7f, 10.3f, 3.4f, 10.7f, 4.2f, 10.7f)
                    curveTo(5.3f, 10.7f, 5.8f, 9.8f, 6.3f, 8.5f)
                    curveTo(6.5f, 8.0f, 6.8f, 7.5f, 7.0f, 7.1f)
                    curveTo(7.4f, 6.4f, 7.8f, 5.7f, 7.8f, 5.1f)
                    curveTo(7.9f, 3.4f, 6.5f, 2.0f, 4.8f, 2.0f)
                    curveTo(3.5f, 2.0f, 2.4f, 2.7f, 1.9f, 3.9f)
                    lineTo(1.0f, 3.5f)
                    curveTo(1.6f, 2.0f, 3.1f, 1.0f, 4.8f, 1.0f)
                    close()
                    // Second closed subpath: a slanted bar from about (10.3, 4.0) down to about
                    // (8.0, 9.6), with rounded ends.
                    moveTo(10.3f, 4.0f)
                    curveTo(10.4f, 3.7f, 10.7f, 3.6f, 11.0f, 3.7f)
                    curveTo(11.3f, 3.8f, 11.4f, 4.1f, 11.3f, 4.4f)
                    lineTo(8.9f, 10.0f)
                    curveTo(8.758f, 10.283f, 8.4f, 10.4f, 8.2f, 10.3f)
                    curveTo(8.0f, 10.2f, 7.9f, 9.9f, 8.0f, 9.6f)
                    lineTo(10.3f, 4.0f)
                    close()
                    // Third closed subpath, an S-like stroke between roughly x 2.6 and 7.0, y 2.9
                    // and 8.6.
                    moveTo(4.9f, 3.0f)
                    curveTo(6.0f, 2.9f, 6.9f, 3.7f, 7.0f, 4.8f)
                    curveTo(7.0f, 4.8f, 7.0f, 4.8f, 7.0f, 4.9f)
                    horizontalLineTo(6.0f)
                    curveTo(5.9f, 4.7f, 5.8f, 4.0f, 4.9f, 4.0f)
                    curveTo(4.5f, 4.0f, 4.2f, 4.1f, 3.9f, 4.3f)
                    curveTo(3.7f, 4.5f, 3.7f, 4.7f, 3.7f, 4.8f)
                    curveTo(3.7f, 4.9f, 3.9f, 5.1f, 4.1f, 5.2f)
                    curveTo(4.8f, 5.5f, 5.2f, 6.1f, 5.2f, 6.9f)
                    curveTo(5.2f, 7.6f, 4.8f, 8.2f, 4.1f, 8.5f)
                    curveTo(3.936f, 8.57f, 3.4f, 8.6f, 3.0f, 8.6f)
                    verticalLineTo(7.6f)
                    curveTo(3.1f, 7.6f, 4.1f, 7.6f, 4.1f, 6.8f)
                    curveTo(4.1f, 6.492f, 4.0f, 6.2f, 3.7f, 6.0f)
                    curveTo(3.2f, 5.8f, 2.8f, 5.4f, 2.7f, 4.9f)
                    curveTo(2.6f, 4.4f, 2.8f, 4.0f, 3.2f, 3.6f)
                    curveTo(3.7f, 3.2f, 4.2f, 3.0f, 4.9f, 3.0f)
                    close()
                    // Fourth and fifth subpaths are two more slanted bars of the same kind, each
                    // closed so EvenOdd filling applies to them separately.
                    moveTo(13.3f, 5.2f)
                    curveTo(13.4f, 4.9f, 13.7f, 4.8f, 14.0f, 4.9f)
                    curveTo(14.3f, 5.0f, 14.4f, 5.3f, 14.3f, 5.6f)
                    lineTo(12.6f, 9.8f)
                    curveTo(12.458f, 10.083f, 12.149f, 10.183f, 11.9f, 10.1f)
                    curveTo(11.6f, 10.0f, 11.5f, 9.7f, 11.6f, 9.4f)
                    lineTo(13.3f, 5.2f)
                    close()
                    moveTo(12.0f, 3.9f)
                    curveTo(12.1f, 3.6f, 12.4f, 3.5f, 12.7f, 3.6f)
                    curveTo(13.0f, 3.7f, 13.1f, 4.0f, 13.0f, 4.3f)
                    lineTo(11.2f, 8.6f)
                    curveTo(11.047f, 8.907f, 10.764f, 9.088f, 10.5f, 9.0f)
                    curveTo(10.2f, 8.9f, 10.1f, 8.6f, 10.2f, 8.3f)
                    lineTo(12.0f, 3.9f)
                    close()
                }
            }.build().also { clearSpeechIcon = it }
        }
    }

private var secondaryIcon: ImageVector? = null

fun computeScrollOffset(
    state: RecyclerView.State,
    orientationHelper: androidx.recyclerview.widget.OrientationHelper,
    firstChild: android.view.View?,
    lastChild: android.view.View?,
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
    smoothScrollbar: Boolean,
    reverseLayout: Boolean
): Int {
    // With no laid-out children, no items, or a missing end child, there is nothing to measure, so
    // the offset is 0.
    if (layoutManager.childCount == 0 || state.itemCount == 0 || firstChild == null || lastChild == null) return 0
    // min and max make the range independent of which child is on which side, since the first
    // child may hold the higher position.
    val firstVisibleItemPosition = min(
        layoutManager.getPosition(firstChild),
        layoutManager.getPosition(lastChild)
    )
    val lastVisibleItemPosition = max(layoutManager.getPosition(firstChild), layoutManager.getPosition(lastChild))
    // Counts items lying before the visible range in scroll direction. With 50 items and positions
    // 10..14 visible, this is 10 normally and 50 - 14 - 1 = 35 in reverse layout.
    val scrolledItems =  if (reverseLayout) {
        max(0, state.itemCount - lastVisibleItemPosition - 1)
    } else {
        max(0, firstVisibleItemPosition)
    }
    // Without smooth scrolling the offset is in whole items, the same unit computeScrollRange and
    // computeItemCount return in that mode.
    if (!smoothScrollbar) {
        return scrolledItems
    }
    // The pixel span from the first child's decorated start to the last child's decorated end is
    // spread evenly over the visible positions to estimate one item's size.
    val itemSize = orientationHelper.getDecoratedEnd(lastChild) - orientationHelper.getDecoratedStart(firstChild)
    val itemsSize = abs(itemSize)
    val itemsHeight = abs(layoutManager.getPosition(firstChild) - layoutManager.getPosition(lastChild)) + 1
    val averageSizePerRow = itemsSize.toFloat() / itemsHeight
    // Positive when the first child has scrolled partly past the start padding, which adds the
    // hidden pixels of that child to the offset.
    val startOffset = orientationHelper.startAfterPadding - orientationHelper.getDecoratedStart(firstChild)

    // Example: a 500 px span over 5 items gives 100 px per item. 10 scrolled items give 1000, and
    // a first child starting at -30 with no padding adds 30, so 1030.
    return Math.round(scrolledItems * averageSizePerRow + startOffset)
}

fun computeScrollRange(
    state: RecyclerView.State,
    orientationHelper: androidx.recyclerview.widget.OrientationHelper,
    firstChild: android.view.View?,
    lastChild: android.view.View?,
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
    smoothScrollbar: Boolean
): Int {
    if (layoutManager.childCount == 0 || state.itemCount == 0 || firstChild == null || lastChild == null) return 0
    // In item mode the range is the whole item count, so the offset from computeScrollOffset can
    // never exceed it.
    if (!smoothScrollbar) return state.itemCount
    // Smooth range is the average item size times all items. 500 px over 5 visible items with 50
    // items gives 100 * 50 = 5000, truncated by toInt.
    return ((orientationHelper.getDecoratedEnd(lastChild) - orientationHelper.getDecoratedStart(
        firstChild
    )).toFloat() / (abs(layoutManager.getPosition(firstChild) - layoutManager.getPosition(lastChild)) + 1) * state.itemCount).toInt()
}

fun computeItemCount(
    state: RecyclerView.State,
    orientationHelper: androidx.recyclerview.widget.OrientationHelper,
    firstChild: android.view.View?,
    lastChild: android.view.View?,
    layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager,
    smoothScrollbar: Boolean
): Int {
    if (layoutManager.childCount == 0 || state.itemCount == 0 || firstChild == null || lastChild == null) return 0
    // In item mode the extent is the number of visible positions, counted inclusively, so
    // positions 10..14 give 5.
    if (!smoothScrollbar) return abs(layoutManager.getPosition(firstChild) - layoutManager.getPosition(lastChild)) + 1
    // In pixel mode the extent is the visible span capped at the helper's totalSpace, so a 500 px
    // span in 480 px of space reports 480.
    return min(orientationHelper.totalSpace, orientationHelper.getDecoratedEnd(lastChild) - orientationHelper.getDecoratedStart(firstChild))
}

fun createPrimaryLayer(
    seriesData: JsonReader,
    viewport: LottieComposition
): AnimatableValue<*, *> {
    // Integer keyframes at scale 1, read as one-dimensional values.
    return AnimatableIntegerValue(
        parseKeyframes(seriesData, viewport, 1f, IntegerParser.INSTANCE, false)
    )
}

fun createSecondaryLayer(
    rData: JsonReader,
    viewport: LottieComposition,
    horizontal: Boolean
): AnimatableFloatValue {
    return AnimatableFloatValue(
        parseKeyframes(rData, viewport, (if (horizontal) Utils.dpScale() else 1f), FloatParser.INSTANCE, false)
    )
}

fun createStackedLayer(
    seriesData: JsonReader,
    viewport: LottieComposition,
    index: Int
): AnimatableValue<*, *> {
    // index is passed straight to GradientColorParser, which decodes each keyframe's gradient.
    val mapper = GradientColorParser(index)
    val layerData = parseKeyframes<GradientColor>(seriesData, viewport, 1f, mapper, false)
    for (j in layerData.indices) {
        val pair = layerData[j]
        val x = pair.startValue
        val y = pair.endValue
        // Keyframes without both a start and an end gradient, or whose stop counts already match,
        // are left unchanged.
        if (x != null && y != null && x.positions.size != y.positions.size) {
            // Merge both key arrays so that start and end share the same sorted, distinct keys
            val xValues = x.positions
            val yValues = y.positions
            val combined = FloatArray(xValues.size + yValues.size)
            xValues.copyInto(combined)
            yValues.copyInto(combined, xValues.size)
            // Sorting places equal positions next to each other, so the pass below only compares
            // each value with the last one kept.
            combined.sort()

            var unique = 0
            // NaN never equals any float, so the first value is always kept. Example: [0, 0.5, 1]
            // and [0, 1] sort to [0, 0, 0.5, 1, 1] and compact to [0, 0.5, 1], with unique = 3.
            var previous = Float.NaN
            for (v in combined) {
                if (v != previous) {
                    combined[unique++] = v.also { previous = it }
                }
            }
            val resampledKeys = Arrays.copyOfRange(combined, 0, unique)
            // The keyframe is replaced in place, which relies on parseKeyframes returning a
            // mutable list.
            layerData[j] = pair.copyWith(x.copyWithPositions(resampledKeys), y.copyWithPositions(resampledKeys))
        }
    }
    return AnimatableGradientColorValue(
        layerData
    )
}

fun createRangeLayer(
    seriesData: JsonReader,
    viewport: LottieComposition
): AnimatableValue<*, *> {
    // Color keyframes at scale 1, one-dimensional.
    return AnimatableColorValue(
        parseKeyframes(seriesData, viewport, 1f, ColorParser.INSTANCE,  false)
    )
}

fun createBarLayer(
    seriesData: JsonReader,
    viewport: LottieComposition
): AnimatableValue<*, *> {
    // Points are scaled by Utils.dpScale() and read with multiDimensional true, so x and y are
    // parsed as separate components.
    return AnimatablePointValue(
        parseKeyframes(seriesData, viewport, Utils.dpScale(), PointFParser.INSTANCE, true)
    )
}

/**
 * Lottie's `KeyframesParser.parse` (the keyframes of one animatable value, read with the value's
 * parser at [scale]), which the library keeps package-private: its public `AnimatableValueParser`
 * reaches only the float values. Called by reflection on the real class.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> parseKeyframes(
    reader: JsonReader,
    composition: LottieComposition,
    scale: Float,
    valueParser: Any,
    multiDimensional: Boolean
): MutableList<Keyframe<T>> {
    // The method is looked up on every call. Class.forName or getDeclaredMethod throws if the
    // class or its exact parameter list (JsonReader, LottieComposition, float, ValueParser,
    // boolean) cannot be found. isAccessible is needed because the method is not public.
    val parse = Class.forName("com.airbnb.lottie.parser.KeyframesParser").getDeclaredMethod(
        "parse", JsonReader::class.java, LottieComposition::class.java, Float::class.javaPrimitiveType,
        Class.forName("com.airbnb.lottie.parser.ValueParser"), Boolean::class.javaPrimitiveType
    ).apply { isAccessible = true }
    try {
        // The receiver is null because parse is static. valueParser must be a ValueParser
        // instance, or invoke throws IllegalArgumentException. The cast to the keyframe list is
        // unchecked.
        return parse.invoke(null, reader, composition, scale, valueParser, multiDimensional) as MutableList<Keyframe<T>>
    } catch (e: InvocationTargetException) {
        // Rethrowing the wrapped cause lets callers see the parser's own exception, such as an
        // IOException from the reader, rather than the reflection wrapper.
        throw e.targetException
    }
}

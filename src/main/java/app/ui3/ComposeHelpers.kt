/*
 * Provides Compose building blocks: a toggle switch, an image that loads through coil3's internal
 * painter and lays out caller content, and a width rule for text layout constraints. ToggleSwitch
 * derives track color, thumb color and thumb offset from its arguments and animates each toward
 * them, so a change of checked or enabled becomes a transition rather than a jump. SubcomposeImage
 * builds and configures an AsyncImagePainter, then runs the caller's content inside a scope that
 * carries that painter, and SubcomposeImageContent draws the painter taken from such a scope.
 * finalConstraints is a pure function that turns incoming constraints and an intrinsic width into
 * text layout constraints.
 */
package app.ui3

import android.os.Trace
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.colormap.ColorProvider
import app.colormap.ColorRepository
import coil3.compose.AsyncImagePainter
import coil3.compose.ConstraintsSizeResolver
import coil3.compose.LocalAsyncImageModelEqualityDelegate
import coil3.compose.RealSubcomposeAsyncImageScope
import coil3.compose.SubcomposeAsyncImageScope
import coil3.compose.internal.AsyncImageState
import coil3.compose.internal.ContentPainterElement
import coil3.compose.internal.UseMinConstraintsMeasurePolicy
import coil3.compose.internal.previewHandler
import coil3.compose.internal.requestOf
import coil3.compose.internal.requestOfWithSizeResolver
import coil3.compose.internal.validateRequest
import kotlin.math.ceil
import kotlin.math.roundToInt

object ComposeHelpers {

    @JvmField
    var cachedIcon: ImageVector? = null

    /**
     * Converts a top-left corner plus a size into edge coordinates; for offset (10, 20) and size
     * 30×40 the rect spans left 10, top 20, right 40, bottom 60.
     */
    fun rectOf(offset: Offset, size: Size): Rect =
        Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)

    /**
     * Stateless: the caller owns checked and must pass the new value back after onCheckedChange,
     * otherwise a click fires the callback but the switch stays where it was.
     */
    @Composable
    fun ToggleSwitch(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        enabled: Boolean = true,
        dark: Boolean = false,
        colorService: ColorProvider,
    ) {
        val width = 52.dp
        val height = 28.dp
        val thumbSize = 24.dp
        val theme = if (dark) "dark" else null
        // Three cases decide the track: disabled takes a fixed color whatever checked is, enabled
        // and checked takes a color resource, and enabled and unchecked looks up
        // buttonFloatingBackground with the theme above. That last lookup casts colorService to
        // ColorRepository, so any other ColorProvider throws ClassCastException.
        val trackColor = if (enabled) {
            if (checked) {
                colorResource(2131100486)
            } else {
                (colorService as ColorRepository).color("buttonFloatingBackground", theme)
            }
        } else {
            Color(0xFFBDBDBD)
        }
        val animatedTrackColor = animateColorAsState(trackColor, label = "")
        val thumbColor = animateColorAsState(if (enabled) Color.White else Color.LightGray, label = "")
        // Thumb slides between a 2dp inset on the start and on the end of the track
        val thumbOffset = animateDpAsState(if (checked) width - thumbSize - 2.dp else 2.dp, label = "")

        // RoundedCornerShape(50) rounds each end by half the height, giving a pill, and the click
        // ripple is clipped to it; clicks are off while disabled. Worked numbers: the checked
        // thumb offset is 52 - 24 - 2 = 26dp, and CenterStart leaves 2dp above and below the 24dp
        // thumb in the 28dp track.
        Box(
            modifier = Modifier
                .width(width)
                .height(height)
                .clip(RoundedCornerShape(50))
                .background(animatedTrackColor.value)
                .clickable(enabled = enabled) { onCheckedChange(!checked) },
            contentAlignment = Alignment.CenterStart,
        ) {
            // offset only moves where the thumb is drawn and placed; it does not change the
            // thumb's measured size.
            Box(
                Modifier
                    .offset(x = thumbOffset.value)
                    .size(thumbSize)
                    .background(thumbColor.value, CircleShape)
            )
        }
    }

    /**
     * Must run in composition on each pass. The painter is created once at this call site by
     * remember, and the assignments after it refresh scope, transform, content scale, filter
     * quality, preview handler and input on every recomposition, so a new state.model reaches the
     * same painter through input.
     */
    @Composable
    fun SubcomposeImage(
        state: AsyncImageState,
        modifier: Modifier,
        transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
        alignment: Alignment,
        contentScale: ContentScale,
        content: @Composable SubcomposeAsyncImageScope.() -> Unit,
    ) {
        // The size resolver is chosen from contentScale, and its type decides below which
        // container wraps the content.
        val request = requestOfWithSizeResolver(state.model, contentScale)
        val imageLoader = state.imageLoader
        val modelEqualityDelegate = LocalAsyncImageModelEqualityDelegate.current
        // The trace section brackets only painter setup; finally ends it even when validateRequest
        // throws, keeping begin and end paired on this thread.
        Trace.beginSection("rememberAsyncImagePainter")
        val painter: AsyncImagePainter
        try {
            val painterRequest = requestOf(request)
            validateRequest(painterRequest)
            val input = AsyncImagePainter.Input(imageLoader, painterRequest, modelEqualityDelegate)
            painter = remember { AsyncImagePainter(input) }
            painter.scope = rememberCoroutineScope()
            painter.transform = transform
            painter.contentScale = contentScale
            painter.filterQuality = FilterQuality.Low
            painter.previewHandler = previewHandler()
            painter.input = input
        } finally {
            Trace.endSection()
        }

        val sizeResolver = request.sizeResolver
        // A ConstraintsSizeResolver needs the real layout constraints, which only
        // BoxWithConstraints exposes during composition; any other resolver gets a plain Box. Both
        // pass their minimum constraints on to the content.
        if (sizeResolver !is ConstraintsSizeResolver) {
            Box(modifier, alignment, propagateMinConstraints = true) {
                RealSubcomposeAsyncImageScope(this, painter, alignment, contentScale).content()
            }
        } else {
            // The request size is taken from the incoming layout constraints
            BoxWithConstraints(modifier, alignment, propagateMinConstraints = true) {
                // Set before content runs, so the resolver already holds the constraints when the
                // painter asks it for a size.
                sizeResolver.setConstraints(constraints)
                RealSubcomposeAsyncImageScope(this, painter, alignment, contentScale).content()
            }
        }
    }

    /**
     * The defaults cast scope to RealSubcomposeAsyncImageScope, so another
     * SubcomposeAsyncImageScope without an explicit painter and alignment throws
     * ClassCastException. Drawing happens in ContentPainterElement; the Layout itself has no
     * children.
     */
    @Composable
    fun SubcomposeImageContent(
        scope: SubcomposeAsyncImageScope,
        modifier: Modifier,
        painter: AsyncImagePainter = (scope as RealSubcomposeAsyncImageScope).painter,
        alignment: Alignment = (scope as RealSubcomposeAsyncImageScope).alignment,
        contentScale: ContentScale,
        alpha: Float = 1.0f,
        clipToBounds: Boolean = true,
    ) {
        Layout(
            modifier = modifier.then(ContentPainterElement(painter, alignment, contentScale, alpha, clipToBounds)),
            measurePolicy = UseMinConstraintsMeasurePolicy,
        )
    }

    /**
     * Width collapses to one value: if minWidth differs from the chosen maximum, the intrinsic
     * width is rounded up and clamped into that range. Example: bounded max 200, min 0, softWrap
     * true, intrinsic 150.2 gives 151, inside 0..200, so maxWidth is 151; with softWrap false and
     * Clip the maximum becomes Int.MAX_VALUE and 151 is kept. Minimum width and height are reset
     * to 0 and max height passes through.
     */
    fun finalConstraints(
        constraints: Constraints,
        softWrap: Boolean,
        overflow: TextOverflow,
        maxIntrinsicWidth: Float,
    ): Constraints {
        // Width stays bounded only when the text may wrap or be ellipsized
        val maxWidth = if ((softWrap ||
                    overflow == TextOverflow.Ellipsis ||
                    overflow == TextOverflow.StartEllipsis ||
                    overflow == TextOverflow.MiddleEllipsis) &&
            constraints.hasBoundedWidth
        ) {
            constraints.maxWidth
        } else {
            Int.MAX_VALUE
        }
        val width = if (constraints.minWidth != maxWidth) {
            ceil(maxIntrinsicWidth).roundToInt().coerceIn(constraints.minWidth, maxWidth)
        } else {
            maxWidth
        }
        return Constraints(minWidth = 0, maxWidth = width, minHeight = 0, maxHeight = constraints.maxHeight)
    }
}

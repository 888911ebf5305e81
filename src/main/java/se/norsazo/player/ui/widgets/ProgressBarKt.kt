/*
 * Draws a media seek bar from a MediaPlayer's progress state and lets the user drag along it to
 * pick a new position. ProgressBar turns the player's millisecond values into fractions of the
 * duration and passes them to three replaceable slots: the track, highlight markers and the
 * scrubber. TimeBarProgress, TimeBarHighlight and TimeBarScrubber are the defaults for those
 * slots. While a drag is active, a local scrub position replaces the player position and is
 * reported through the scrub callbacks. The scrubber's measured width feeds back into the pixel
 * math that places the scrubber, the highlights and the live indicator.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToLong
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.tracks.Highlight

@Composable
fun ProgressBar(
    player: MediaPlayer,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    playedColor: Color = Color(0xFF00C800),
    bufferedColor: Color = Color(0xCCFFFFFF),
    unPlayedColor: Color = Color(0x33FFFFFF),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    scrubberEnabledSize: Dp = 16.dp,
    scrubberDraggedSize: Dp = 18.dp,
    scrubberCenterAsAnchor: Boolean = true,
    highlights: List<Highlight> = emptyList(),
    onScrubStart: ((position: Long) -> Unit)? = null,
    onScrubMove: ((position: Long) -> Unit)? = null,
    onScrubStop: ((position: Long) -> Unit)? = null,
    onScrubberPosition: ((offset: Float) -> Unit)? = null,
    liveIndicatorPosition: ((offset: Float) -> Unit)? = null,
    highlight: @Composable (Highlight) -> Unit = { TimeBarHighlight() },
    progress: @Composable (position: Float, scrubPosition: Float, bufferedPosition: Float) -> Unit = { _, scrubPosition, bufferedPosition ->
        TimeBarProgress(
            playedFraction = scrubPosition,
            bufferedFraction = bufferedPosition,
            modifier = Modifier.height(4.dp),
            playedColor = playedColor,
            bufferedColor = bufferedColor,
            unPlayedColor = unPlayedColor,
        )
    },
    scrubber: @Composable (enabled: Boolean, dragged: Boolean) -> Unit = { scrubberEnabled, dragged ->
        TimeBarScrubber(
            enabled = scrubberEnabled,
            dragged = dragged,
            enabledSize = scrubberEnabledSize,
            draggedSize = scrubberDraggedSize,
        )
    },
) {
    val timeState = player.progressState.collectAsState().value
    val positionMs = timeState.progressMillis()
    val durationMs = timeState.durationMillis()
    val bufferedPositionMs = timeState.bufferedPositionMillis()
    val liveEdgePosition = timeState.liveEdgePosition
    val layoutDirection = LocalLayoutDirection.current

    // Throws IllegalArgumentException during composition if any side of the padding is negative,
    // because the width and touch calculations below subtract the left and right paddings.
    require(
        contentPadding.calculateLeftPadding(layoutDirection) >= 0.dp &&
            contentPadding.calculateTopPadding() >= 0.dp &&
            contentPadding.calculateRightPadding(layoutDirection) >= 0.dp &&
            contentPadding.calculateBottomPadding() >= 0.dp
    ) { "Padding must be non-negative" }

    // The draggable state lambda is created once by rememberDraggableState, so it reads these
    // updated holders to see the latest position and callbacks instead of the values captured on
    // first composition.
    val currentPosition by rememberUpdatedState(positionMs)
    // A missing live edge becomes 0, which puts the live indicator at the start of the track.
    val currentLivePosition by rememberUpdatedState(liveEdgePosition ?: 0L)
    val currentOnScrubStart by rememberUpdatedState(onScrubStart)
    val currentOnScrubMove by rememberUpdatedState(onScrubMove)
    val currentOnScrubStop by rememberUpdatedState(onScrubStop)

    BoxWithConstraints(modifier = modifier.clipToBounds()) {
        var isDragging by remember { mutableStateOf(false) }
        var scrubPosition by remember { mutableLongStateOf(0L) }
        // While not dragging the scrub position follows the player position
        if (!isDragging) {
            // Each recomposition outside a drag copies the player position in, so a new drag
            // starts from where playback is.
            scrubPosition = positionMs
        }
        // Reading state inside derivedStateOf means playedFraction follows the finger while
        // dragging and the player otherwise.
        val displayedPosition by remember {
            derivedStateOf { if (isDragging) scrubPosition else currentPosition }
        }

        val startPadding = with(LocalDensity.current) { contentPadding.calculateLeftPadding(layoutDirection).toPx() }
        val endPadding = with(LocalDensity.current) { contentPadding.calculateRightPadding(layoutDirection).toPx() }
        // Pixel width left for the track. For example, 400 px minus 16 px on each side leaves 368
        // px.
        val availableWidth = constraints.maxWidth - startPadding - endPadding

        var scrubberWidth by remember { mutableIntStateOf(0) }
        // Width the scrubber can travel along
        val trackWidth by remember(availableWidth, scrubberCenterAsAnchor) {
            // scrubberWidth is read inside derivedStateOf, so a change in the scrubber's size
            // updates trackWidth even though it is not a remember key. For example, 368 px minus a
            // 48 px scrubber leaves 320 px when the left edge is the anchor.
            derivedStateOf { if (scrubberCenterAsAnchor) availableWidth else availableWidth - scrubberWidth }
        }
        // A zero duration yields 0 instead of dividing by zero.
        val playedFraction by remember(durationMs) {
            derivedStateOf {
                if (durationMs != 0L) {
                    displayedPosition.toFloat() / durationMs
                } else {
                    0f
                }
            }
        }

        // Converts a fraction to the x offset of a marker's left edge by centring the marker on
        // the fraction's point. For example, 0.5 × 368 − 48 / 2 = 160.
        fun getOffsetX(fraction: Float): Float = fraction * trackWidth - scrubberWidth / 2f

        // Drag start jumps to the touch point, after removing the start padding and, when the left
        // edge is the anchor, half the scrubber width. Drag stop reports the final position before
        // clearing isDragging, and the player position takes over again on the next recomposition.
        val drag = Modifier.draggable(
            enabled = enabled && durationMs >= 0L,
            orientation = Orientation.Horizontal,
            state = rememberDraggableState { delta ->
                scrubPosition = (((playedFraction * trackWidth + delta) / trackWidth).coerceIn(0f, 1f) * durationMs).roundToLong()
                currentOnScrubMove?.invoke(scrubPosition)
            },
            startDragImmediately = true,
            onDragStarted = { startPosition ->
                val touchX = startPosition.x - startPadding
                isDragging = true
                val anchorX = if (scrubberCenterAsAnchor) touchX else touchX - scrubberWidth / 2f
                scrubPosition = ((anchorX / trackWidth).coerceIn(0f, 1f) * durationMs).roundToLong()
                currentOnScrubStart?.invoke(scrubPosition)
            },
            onDragStopped = {
                currentOnScrubStop?.invoke(scrubPosition)
                isDragging = false
            },
        )

        // The drag modifier comes before padding, so the padding area also accepts touches. This
        // is why the drag start subtracts the start padding.
        Box(modifier = Modifier.fillMaxSize().then(drag).padding(contentPadding)) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The arguments are the player fraction, the scrub fraction and the live edge or
                // buffered fraction. The default slot draws the scrub fraction as played, so the
                // fill follows the finger.
                progress(
                    if (durationMs > 0L) currentPosition.toFloat() / durationMs else 0f,
                    if (durationMs > 0L) scrubPosition.toFloat() / durationMs else 0f,
                    if (durationMs > 0L) (liveEdgePosition ?: bufferedPositionMs).toFloat() / durationMs else 0f,
                )
                if (durationMs > 0L && liveIndicatorPosition != null) {
                    liveIndicatorPosition(getOffsetX(currentLivePosition.toFloat() / durationMs))
                }
            }
            if (durationMs > 0L) {
                for (item in highlights) {
                    Box(
                        modifier = Modifier
                            .offset { IntOffset(getOffsetX(item.positionMillis.toFloat() / durationMs).toInt(), 0) }
                            .wrapContentSize(unbounded = true)
                    ) {
                        highlight(item)
                    }
                }
            }
            // This branch still runs at zero duration, where the scrubber sits at fraction 0. The
            // drag is disabled for negative durations, and the scrubber is hidden then.
            if (durationMs >= 0L) {
                Box(
                    modifier = Modifier
                        .size(if (isDragging) scrubberDraggedSize else scrubberEnabledSize)
                        .offset { IntOffset(getOffsetX(playedFraction).toInt(), 0) }
                        .wrapContentSize(unbounded = true)
                        .onSizeChanged { scrubberWidth = it.width }
                ) {
                    scrubber(enabled, isDragging)
                    if (onScrubberPosition != null) {
                        // Reports the same x offset that is used to place the scrubber box.
                        onScrubberPosition(getOffsetX(playedFraction))
                    }
                }
            }
        }
    }
}

@Composable
fun TimeBarHighlight(
    color: Color = Color.Black,
) {
    // A full-height vertical bar, 3 dp wide.
    Divider(
        modifier = Modifier.fillMaxHeight().width(3.dp),
        color = color,
        thickness = 3.dp,
    )
}

@Composable
fun TimeBarProgress(
    playedFraction: Float,
    bufferedFraction: Float,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 0.dp,
    playedColor: Color = MaterialTheme.colors.primary,
    bufferedColor: Color = Color(0xCCFFFFFF),
    unPlayedColor: Color = Color(0x33FFFFFF),
) {
    // Draws up to three adjacent rectangles from left to right, with start marking the right edge
    // of the last one. For example, with width 200, played 0.25 and buffered 0.6, played covers
    // 0–50, buffered covers 50–120 and unplayed covers 120–200.
    Canvas(modifier = modifier.clip(RoundedCornerShape(cornerRadius)).fillMaxSize()) {
        val canvasWidth = size.width
        var start = 0f
        if (playedFraction > 0f) {
            val playedWidth = playedFraction * canvasWidth
            drawRect(color = playedColor, topLeft = Offset(x = start, y = 0f), size = Size(playedWidth - start, size.height))
            start = playedWidth
        }

        // The buffered segment is skipped when it does not extend past the played part.
        if (bufferedFraction > playedFraction) {
            val bufferedWidth = bufferedFraction * canvasWidth
            drawRect(color = bufferedColor, topLeft = Offset(x = start, y = 0f), size = Size(bufferedWidth - start, size.height))
            start = bufferedWidth
        }

        // Fractions of 1 or more push start to or past the width, so no unplayed segment is drawn.
        if (start < size.width) {
            drawRect(color = unPlayedColor, topLeft = Offset(x = start, y = 0f), size = Size(size.width - start, size.height))
        }
    }
}

@Composable
fun TimeBarScrubber(
    enabled: Boolean,
    dragged: Boolean,
    modifier: Modifier = Modifier,
    enabledSize: Dp = 16.dp,
    disabledSize: Dp = 0.dp,
    draggedSize: Dp = 18.dp,
    color: Color = Color.White,
    shape: Shape = CircleShape,
) {
    // Disabled takes precedence over dragged. With the default disabled size of 0 dp, a disabled
    // scrubber is not shown.
    val newSize = if (!enabled) disabledSize else if (dragged) draggedSize else enabledSize
    Box(modifier = modifier.size(newSize).background(color = color, shape = shape))
}

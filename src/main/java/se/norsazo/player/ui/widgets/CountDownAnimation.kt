/*
 * Draws a countdown screen: a blurred background image under a black parallelogram slash that
 * grows from the centre, with an optional start-time caption. CountDownAnimation runs a loop in a
 * LaunchedEffect that advances an accelerating progress value. It measures its background to find
 * the centre and passes progress, size and centre to drawSlash, which rebuilds one shared Path and
 * clips a black fill to it. Each time progress reaches 100 it resets and switches between filling
 * inside and outside the slash. CountDownView wraps this with the player's current image and the
 * caption.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.TextUtils2
import kotlinx.coroutines.delay
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.util.formatPrettyVideoDate
import se.norsazo.player.ui.R
import java.time.Instant

/**
 * Initial progress step, restored at every reset of the cycle.
 */
private const val MOVE_PER_FRAME_DEFAULT = 0.00066666666f
/**
 * Used as the delay in milliseconds between progress steps, not as a frame count.
 */
private const val FPS = 16
/**
 * Scale factors for the slash geometry in drawSlash; see the worked numbers there.
 */
private const val SLASH_WIDTH_CONSTANT = 0.37288135f
private const val SLASH_BOX_WIDTH_CONSTANT = 2.642436f
private const val SLASH_BOX_HEIGHT_CONSTANT = 1.6669145f

@Composable
fun CountDownAnimation(
    modifier: Modifier = Modifier,
    backgroundImage: @Composable () -> Unit
) {
    var imageWidth by remember { mutableStateOf(0) }
    var imageHeight by remember { mutableStateOf(0) }
    var animationPercentage by remember { mutableStateOf(0f) }
    var movePerFrame by remember { mutableStateOf(MOVE_PER_FRAME_DEFAULT) }
    var inflatingImage by remember { mutableStateOf(false) }
    var slashCenterX by remember { mutableStateOf(0f) }
    var slashCenterY by remember { mutableStateOf(0f) }
    // One Path kept across recompositions; drawSlash resets and refills it on every draw instead
    // of allocating a new one.
    val slashPath by remember { mutableStateOf(Path()) }

    // Each pass writes movePerFrame, which is this effect's key, so the effect relaunches and runs
    // again, forming a loop without an explicit while.
    LaunchedEffect(movePerFrame) {
        if (animationPercentage < 100) {
            // The step grows 4% per pass, plus 2.5% more while progress is between 0.2 and 0.3 and
            // 5% more above 0.3; the first pass gives 0.00066666666 × 1.04 ≈ 0.000693.
            movePerFrame += movePerFrame * 0.04f
            if (animationPercentage > 0.2 && animationPercentage < 0.3) {
                movePerFrame += movePerFrame * 0.025f
            } else if (animationPercentage > 0.3) {
                movePerFrame += movePerFrame * 0.05f
            }
            animationPercentage += movePerFrame
        } else {
            // Once progress reaches 100, restart from zero and toggle the clip mode so the next
            // cycle fills the opposite side of the slash.
            animationPercentage = 0f
            inflatingImage = !inflatingImage
            movePerFrame = MOVE_PER_FRAME_DEFAULT
        }
        delay(FPS.toLong())
    }
    Box(modifier = modifier) {
        // Takes the full constraints for the image and centers the slash in them
        Layout(
            content = { backgroundImage() },
            modifier = Modifier.align(Alignment.Center)
        ) { measurables, constraints ->
            imageHeight = constraints.maxHeight
            // State is written during measurement; these sizes and the centre feed the Canvas draw
            // below.
            imageWidth = constraints.maxWidth
            slashCenterX = imageWidth / 2f
            slashCenterY = imageHeight / 2f
            layout(constraints.maxWidth, constraints.maxHeight) {
                // Only the first child is measured, with the full incoming constraints, and placed
                // at the origin.
                measurables[0].measure(constraints).place(0, 0)
            }
        }
        // Drawn after the Layout so the black fill sits over the image; clipToBounds keeps the
        // oversized slash inside the box.
        Canvas(modifier = Modifier.fillMaxSize().clipToBounds()) {
            drawSlash(
                imageWidth,
                animationPercentage,
                imageHeight,
                slashPath,
                slashCenterX,
                slashCenterY,
                inflatingImage,
                this
            )
        }
    }
}

@Composable
fun BoxScope.CountDownView(player: MediaPlayer, startTime: Long?) {
    val playerState = player.playerState.collectAsState().value

    // The background is the current item's image, blurred by 10 dp and filling the box.
    CountDownAnimation(
        modifier = Modifier.fillMaxSize().clipToBounds(),
        backgroundImage = {
            TextUtils2.ComposeSourceText(
                playerState.currentMediaItem().imageUri.orEmpty(),
                modifier = Modifier.fillMaxSize().align(Alignment.Center).blur(10.dp)
            )
        }
    )

    // No caption when startTime is null; it is read as epoch milliseconds.
    startTime?.let {
        // A start more than one minute ahead shows the formatted time; one minute or less, or a
        // time already past, shows the starting-soon text.
        val text = if (java.time.Duration.between(
                Instant.now(),
                Instant.ofEpochMilli(it)
            ) > java.time.Duration.ofMinutes(1)
        ) {
            stringResource(
                R.string.stream_starting_x_time,
                formatPrettyVideoDate(Instant.ofEpochMilli(it))
            )
        } else {
            stringResource(R.string.stream_starting_soon)
        }
        Text(
            text = text,
            color = Color.White,
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayMedium
        )
    }
}

private fun drawSlash(
    width: Int,
    animationPercentage: Float,
    height: Int,
    slashPath: Path,
    midx: Float,
    midy: Float,
    inflatingImage: Boolean,
    drawScope: DrawScope
) {
    // With width 1000, height 500 and progress 1: side ≈ 372.9, slashwidth ≈ 872.9, boxWidth ≈
    // 2306.5, boxHeight ≈ 3844.8.
    val side = width * animationPercentage * SLASH_WIDTH_CONSTANT
    val slashwidth = height * animationPercentage + side
    val boxWidth = slashwidth * SLASH_BOX_WIDTH_CONSTANT
    val boxHeight = slashwidth * SLASH_BOX_WIDTH_CONSTANT * SLASH_BOX_HEIGHT_CONSTANT

    slashPath.reset()
    // The path goes from the box's bottom-left corner, right by slashwidth, to the top-right
    // corner, then left by slashwidth. This gives a band slanting up to the right, slashwidth
    // thick horizontally and centred on (midx, midy).
    slashPath.moveTo(midx - (boxWidth / 2), midy + (boxHeight / 2))
    slashPath.lineTo((midx - (boxWidth / 2)) + slashwidth, midy + (boxHeight / 2))
    slashPath.lineTo(midx + (boxWidth / 2), midy - (boxHeight / 2))
    slashPath.lineTo((midx + (boxWidth / 2)) - slashwidth, midy - (boxHeight / 2))
    slashPath.close()

    // Intersect paints black only inside the slash; Difference paints black everywhere outside it,
    // so alternate cycles cover and then uncover the image.
    val clipOp = when (inflatingImage) {
        true -> ClipOp.Difference
        else -> ClipOp.Intersect
    }
    with(drawScope) {
        clipPath(slashPath, clipOp = clipOp) {
            drawRect(color = Color.Black)
        }
    }
}

/*
 * Draws a clickable colored label with a small downward triangle beneath it, both shifted
 * horizontally to a given pixel position. The label's x is clamped to stay between an 8dp left
 * margin and 56dp from the window's right edge. The triangle is instead placed from the raw
 * position plus half of the measured column width. That width is stored in remembered state after
 * layout, so the triangle offset follows it once measurement is known.
 */
package se.norsazo.player.ui.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import se.norsazo.player.ui.R
import se.norsazo.player.ui.theme.typographyMobile
import se.norsazo.player.ui.utils.currentWindowInfo
import se.norsazo.player.ui.utils.toPx

@Composable
fun LiveIndicator(
    position: Float,
    text: String = stringResource(R.string.live).uppercase(),
    color: Color = colorResource(R.color.ui_red_1),
    onClick: () -> Unit
) {
    val density = LocalDensity.current
    val windowInfo = currentWindowInfo()
    // Holds the Column's measured width in pixels; before the first layout pass it starts at 56dp
    // converted with the current density.
    var halfPx by remember { mutableFloatStateOf(56.dp.toPx(density)) }

    Column(
        modifier = Modifier.onGloballyPositioned { halfPx = it.size.width.toFloat() },
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .offset {
                    // Keep the label inside the window horizontally
                    val intPosition = position.toInt()
                    val pos = intPosition.toFloat()
                    val spacing = 8.dp.toPx()
                    // Example at density 2 in a 400dp window: the right limit is 800 - 112 =
                    // 688px, so position 3 gives 16, 700 gives 688 and 300 stays 300.
                    val nextPosition = when {
                        pos < spacing -> {
                            8.dp.toPx().toInt()
                        }
                        pos > windowInfo.widthDp.toPx() - 56.dp.toPx().toInt() -> {
                            (windowInfo.widthDp.toPx() - 56.dp.toPx().toInt()).toInt()
                        }
                        else -> {
                            intPosition
                        }
                    }
                    IntOffset(
                        x = nextPosition,
                        y = 0
                    )
                }
                .clickable { onClick() }
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(color)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                style = typographyMobile.body1
            )
        }
        Canvas(
            modifier = Modifier
                .width(16.dp)
                .height(8.dp)
                .offset {
                    // The canvas is 16dp wide, so subtracting 8dp centers it on halfPx / 2 +
                    // position, which uses the unclamped position; with width 120px, position 300
                    // and density 2 this is 60 + 300 - 16 = 344.
                    IntOffset(
                        x = (halfPx / 2 + position - 8.dp.toPx()).toInt(),
                        y = 0
                    )
                }
        ) {
            // Downward pointing triangle below the label
            val h = 16.dp.toPx()
            val w = 16.dp.toPx()
            // The tip sits at half of h, 8dp down, which matches the 8dp canvas height, so the
            // triangle fills the canvas.
            val trianglePath = Path().apply {
                moveTo(0f, 0f)
                lineTo(w, 0f)
                lineTo(w / 2f, h / 2f)
            }
            drawPath(
                path = trianglePath,
                color = color
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewLiveIndicator() {
    // Position 0 is below the 8dp margin, so the preview shows the label at 8dp.
    LiveIndicator(position = 0f, onClick = { })
}

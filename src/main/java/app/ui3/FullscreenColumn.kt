package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.appearance.LocalSchemeColors
import viewmodels.Background
import viewmodels.BackgroundGradient
import viewmodels.BackgroundSolid
import viewmodels.Item

// The pieces that the fullscreen content's column (app/ui/activity/ComposableBuilder) calls.

/** An item drawn by its type, as the content box draws its items ([showThemeAware]). */
@Composable
fun arrowIcon(item: Item, modifier: Modifier) = showThemeAware(item, modifier)

/** Keeps a column to a width that reads well (at most 640 dp), centred on a wider screen. */
fun Modifier.readableContentWidth(): Modifier = wrapContentWidth().widthIn(max = 640.dp)

/**
 * An item's background: a solid colour or a gradient of the colour map's colours, each stop with
 * its own alpha (horizontal at exactly 90 degrees, vertical otherwise); none leaves it as it is.
 */
@Composable
fun Modifier.background(background: Background?): Modifier {
    val colors = LocalSchemeColors.current
    return when (background) {
        is BackgroundSolid -> background(colors.parseColor(background.color))
        is BackgroundGradient -> {
            val stops = background.gradient.stops.map { it.position to colors.parseColor(it.colorName).copy(alpha = it.alpha) }.toTypedArray()
            when {
                stops.isEmpty() -> this
                background.gradient.angle == 90 -> background(Brush.horizontalGradient(*stops))
                else -> background(Brush.verticalGradient(*stops))
            }
        }
        else -> this
    }
}

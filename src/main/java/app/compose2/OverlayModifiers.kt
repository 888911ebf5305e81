package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color

/** The overlays that [ScaffoldBody] draws over its content behind the top and bottom bars. */
object OverlayModifiers {

    /**
     * Draws the content, then each of [areas] over [backgroundColor] in [tint]. [strength] is the
     * blur that a blurring backend would apply under the areas; none is served here, so the areas get
     * the plain tinted scrim that blur libraries draw where blurring isn't available.
     */
    @JvmStatic
    fun rectOverlay(areas: Array<Rect>, backgroundColor: Color, tint: Color, strength: Float, composer: Composer): Modifier =
        Modifier.drawWithContent {
            drawContent()
            for (area in areas) {
                drawRect(backgroundColor.copy(alpha = tint.alpha), area.topLeft, area.size)
                drawRect(tint, area.topLeft, area.size)
            }
        }
}

/*
 * Renders a VStack as a Compose Column and provides small independent helpers: a shadow modifier
 * builder, a Dolby Vision display check and a string interleaver. RouteColumn builds its
 * background through routeModifier, then adds wrapContentHeight and click handling. It then gives
 * each child weight and width modifiers taken from that child's own modifier settings before
 * drawing it.
 */
package app.ui3

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.compose.runtime.currentComposer
import modifiers.clickableItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import viewmodels.Border
import viewmodels.Shadow
import viewmodels.StackAlignment
import viewmodels.VStack

internal abstract class RouteDisplayUtils {
    abstract fun isRouteEqual(route: AbstractResolvableFuture<*>, a: Any?, b: Any?): Boolean

    abstract fun isValueEqual(route: AbstractResolvableFuture<*>, a: Any?, b: Any?): Boolean

    abstract fun isSameGroup(route: AbstractResolvableFuture<*>, a: Any?, b: Any?): Boolean

    abstract fun onRouteUpdated(route: Any, groupMember: Any?)

    abstract fun onRouteDispatched(route: Any, requestedTime: Thread?)

    companion object {
        @Composable
        fun RouteColumn(stack: VStack, modifier: Modifier) {
            val border = stack.modifiers?.border
            // Only the shadow and the border's corner radius feed the background.
            // wrapContentHeight follows the shadow, and clickableItem is chained last.
            val backgroundModifier = (
                routeModifier(
                    stack.shadow,
                    border
                )
            ).wrapContentHeight()
            val base = backgroundModifier.clickableItem(
                stack,
                modifier,
                stack.clickable
            )

            // Children are spaced stack.spacing dp apart. RIGHT aligns them to the end, CENTER
            // centers them, and any other alignment value falls back to the start.
            Column(
                modifier = base,
                verticalArrangement = Arrangement.spacedBy(stack.spacing.dp),
                horizontalAlignment = when (stack.alignment) {
                    StackAlignment.RIGHT -> Alignment.End
                    StackAlignment.CENTER -> Alignment.CenterHorizontally
                    else -> Alignment.Start
                }
            ) {
                stack.items.forEach { item ->
                    var itemModifier: Modifier = Modifier
                    val mod = item.getModifier()

                    // For example, with fillHeight set and fillWidth absent, the fill flag is true
                    // because null is not equal to true.
                    if (mod?.fillHeight != null) {
                        // Fills the weighted space unless fillWidth has wrap set to true.
                        itemModifier = itemModifier.weight(1f, mod.fillWidth?.wrap != true)
                    }
                    // Any non-null fillWidth makes the child full width, whatever its wrap value
                    // is.
                    if (mod?.fillWidth != null) {
                        itemModifier = itemModifier.then(
                            Modifier.fillMaxWidth()
                        )
                    }
                    // Each child is drawn by showThemeAware in ArrowRightIcon's scope, with the
                    // composed modifier and the current composer passed explicitly.
                    with(ArrowRightIcon) { item.showThemeAware(
                        itemModifier,
                        currentComposer, 0, 0
                    ) }
                }
            }
        }
        // A border alone adds nothing; it only picks the corner shape when a shadow exists. For
        // example, elevation 4 with radius 8 gives a 4.dp shadow on an 8.dp rounded shape, and
        // with no border the shadow is rectangular. With no shadow the empty Modifier is returned.
        // Clipping is off.
        fun routeModifier(shadow: Shadow?, border: Border?): Modifier {
            var modifier: Modifier = Modifier
            if (shadow != null) {
                val shape =
                    if (border != null) RoundedCornerShape(border.cornerRadius.dp) else RectangleShape
                modifier = modifier.shadow(shadow.elevation.dp, shape, false)
            }
            return modifier
        }

        var sInstance: ImageVector? = null

        // Returns true only when the default display reports HDR and lists Dolby Vision among its
        // supported HDR types. A missing display service or display gives false.
        fun supportsHdr(context: Context): Boolean {
            val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
            val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
            if (display != null && display.isHdr) {
                display.hdrCapabilities.supportedHdrTypes.forEach {
                    // forEach is inline, so this return leaves supportsHdr itself at the first
                    // match.
                    if (it == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                        return true
                    }
                }
            }

            return false
        }

        // Alternates characters, starting with str1. For example, "abc" and "de" give "adbec",
        // "ab" and "cd" give "acbd", and two empty strings give an empty string.
        fun interleave(str1: String, str2: String): String {
            val diff1 = str1.length - str2.length

            // str1 must be as long as str2 or exactly one character longer
            if (diff1 < 0 || diff1 > 1)
                throw IllegalArgumentException("Invalid input received")

            // The builder's capacity equals the exact length of the result.
            val diff2 = str1.length + str2.length

            val sb = StringBuilder(diff2)

            for (i in str1.indices) {
                sb.append(str1[i])
                // Only when str1 is one character longer does the final pass find no str2
                // character to append.
                if (str2.length > i) {
                    sb.append(str2[i])
                }
            }

            return sb.toString()
        }
    }
}

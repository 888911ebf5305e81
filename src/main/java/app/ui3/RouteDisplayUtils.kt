package app.ui3

import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import viewmodels.Border
import viewmodels.Shadow
import viewmodels.StackAlignment
import viewmodels.VStack

internal abstract class RouteDisplayUtils {
    abstract fun isRouteEqual(route: W4.h_2, a: W4.c_2, b: W4.c_2): Boolean

    abstract fun isValueEqual(route: W4.h_2, a: Any?, b: Any?): Boolean

    abstract fun isSameGroup(route: W4.h_2, a: W4.g_2, b: W4.g_2): Boolean

    abstract fun onRouteUpdated(route: W4.g_2, groupMember: W4.g_2)

    abstract fun onRouteDispatched(route: W4.g_2, requestedTime: Thread)

    companion object {
        @Composable
        fun RouteColumn(stack: VStack, modifier: Modifier) {
            val border = stack.g?.c
            val backgroundModifier = G.O0_2.n(
                routeModifier(
                    stack.c,
                    border
                ), 3
            )
            val base = clickableItem(
                backgroundModifier,
                stack,
                modifier,
                stack.d
            )

            Column(
                modifier = base,
                verticalArrangement = Arrangement.spacedBy(stack.e.dp),
                horizontalAlignment = when (stack.b) {
                    StackAlignment.END -> Alignment.End
                    StackAlignment.CENTER -> Alignment.CenterHorizontally
                    else -> Alignment.Start
                }
            ) {
                stack.a.forEach { item ->
                    var itemModifier: Modifier = Modifier
                    val mod = item.getModifier()

                    if (mod?.e != null) {
                        // Fills the weighted space unless mod.d has wrap set to true.
                        itemModifier = itemModifier.weight(1f, mod.d?.wrap != true)
                    }
                    if (mod?.d != null) {
                        itemModifier = itemModifier.then(
                            G.O0_2.a
                        )
                    }
                    renderItem(
                        item,
                        itemModifier
                    )
                }
            }
        }
        // A border alone adds nothing; it only picks the shadow's shape. Without a border the
        // shape is F0.B_2.b.
        fun routeModifier(shadow: Shadow?, border: Border?): Modifier {
            var modifier: Modifier = Modifier
            if (shadow != null) {
                val shape =
                    if (border != null) N.e_2.a(border.c) else F0.B_2.b
                modifier = C0.h_2.i(modifier, shadow.b, shape, false, 0L, 28)
            }
            return modifier
        }

        var sInstance: L0.f_2? = null

        // True only when the default display reports HDR and lists Dolby Vision among its types. A
        // missing service or display gives false.
        fun supportsHdr(context: Context): Boolean {
            val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
            val display = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)
            if (display != null && display.isHdr) {
                display.hdrCapabilities.supportedHdrTypes.forEach {
                    if (it == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                        return true
                    }
                }
            }

            return false
        }

        // Alternates characters, starting with str1. For example, "ace" and "bd" give "abcde", and
        // two empty strings give "".
        fun interleave(str1: String, str2: String): String {
            val diff1 = str1.length - str2.length

            // str1 must be as long as str2 or exactly one character longer
            if (diff1 < 0 || diff1 > 1)
                throw IllegalArgumentException("Invalid input received")

            val diff2 = str1.length + str2.length

            // Capacity is the exact result length, so the builder never grows.
            val sb = StringBuilder(diff2)

            for (i in str1.indices) {
                sb.append(str1[i])
                // When str1 is one longer, its last character has no partner and ends the result.
                if (str2.length > i) {
                    sb.append(str2[i])
                }
            }

            return sb.toString()
        }
    }
}

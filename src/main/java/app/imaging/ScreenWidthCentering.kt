/*
 * Two composable lambdas, chosen by kind and shared through the companion. Kind 0 draws nothing
 * and only lets a skipping composer jump to the group end. Any other kind returns the given
 * modifier with horizontal padding, which keeps content at most 720dp wide and centred on wider
 * screens.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.imaging

import android.content.res.Configuration
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

class ScreenWidthCentering(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The test holds when bit 0x10 is set and bit 0x1 is clear, e.g. changed = 16.
                if ((changed and 0x11) == 16) {
                    val impl = composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                    }
                }
                return Unit
            }

            else -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceGroup(195988146)
                val configurationLocal = LocalConfiguration
                // Limit the content width to 720dp and pad equally on both sides
                val width = Math.min(composer.consume(configurationLocal).screenWidthDp, 720)
                val centered = modifier.padding(
                    horizontal = ((composer.consume(configurationLocal).screenWidthDp - width) / 2).toFloat().dp,
                )
                composer.endReplaceGroup()
                return centered
            }
        }
    }

    companion object {
        @JvmField
        val fillWidth = ScreenWidthCentering(0)

        @JvmField
        val modifierFactory = ScreenWidthCentering(1)
    }
}

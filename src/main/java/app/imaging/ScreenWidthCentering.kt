package app.imaging

import android.content.res.Configuration
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

/**
 * Kind 0 draws nothing. Any other kind returns the incoming modifier padded so the content sits
 * centered.
 */
class ScreenWidthCentering(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as k0.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as k0.r_2
                    if (impl.A()) {
                        impl.R()
                    }
                }
                return Unit
            }

            else -> {
                val modifier = p1 as y0.p_2
                val composer = p2 as k0.r_2
                (p3 as Number).toInt()
                composer.X(195988146)
                val configurationLocal = AndroidCompositionLocals_androidKt.a
                // Limit the content width to 720dp and pad equally on both sides
                val width = Math.min((composer.j(configurationLocal) as Configuration).screenWidthDp, 720)
                // Screen 1000dp gives width 720 and (1000 - 720) / 2 = 140dp on each side. Screens
                // of 720dp or less get 0. Integer division drops 1dp when the difference is odd.
                val centered = G.d_2.B(
                    modifier,
                    (((composer.j(configurationLocal) as Configuration).screenWidthDp - width) / 2).toFloat(),
                    0.0f,
                    2,
                )
                // Must stay paired with the composer.X call above on every return path.
                composer.p(false)
                return centered
            }
        }
    }

    companion object {
        @JvmField
        val EMPTY_CONTENT = ScreenWidthCentering(0)

        @JvmField
        val CENTERED = ScreenWidthCentering(1)
    }
}

package app.compose2

import androidx.compose.ui.graphics.Color

/**
 * A colour default by [kind]: 1 is black, 0 and 2 (and any other) unspecified.
 *
 * Stands in for `ColorSupplier.java`, which Java can't build: it boxes `Color` values, and the boxing
 * method of Compose's inline class `Color` has a name that Java can't call.
 */
class ColorSupplier(@JvmField val kind: Int) : () -> Any {

    override fun invoke(): Any = if (kind == 1) Color.Black else Color.Unspecified

    companion object {
        @JvmField
        val firstColor = ColorSupplier(0)

        @JvmField
        val secondColor = ColorSupplier(1)

        @JvmField
        val thirdColor = ColorSupplier(2)
    }
}

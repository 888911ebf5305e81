/*
 * Supplies small UI helpers: a lazily built icon on IconStyleLight, a Compose Density taken from a
 * Context's display density and font scale, an overflow-checked Int addition, and a getValue
 * operator for ValueProvider delegation. Only the icon getter touches shared state, the private
 * previousIcon cache.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import app.icons.IconStyleLight
import app.provider.ValueProvider
import kotlin.reflect.KProperty

// Lazy load

private var previousIcon: ImageVector? = null

/**
 * Previous Icon
 */
val IconStyleLight.previousRegularIcon : ImageVector
    get() {
        // The icon is built on the first read and stored; every later read returns that same
        // instance without rebuilding it.
        if (previousIcon != null) return previousIcon!!

        previousIcon = ImageVector.Builder(
            name = "PreviousRegular",
            defaultWidth = 16.dp,
            defaultHeight = 16.dp,
            viewportWidth = 16f,
            viewportHeight = 16f,
            ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = PathFillType.NonZero,
            ) {
                // One closed outline: a full-height bar from x 4.1 to 5.206, and a triangle with
                // its base at x 11.9 whose tip meets the bar between y 7.42 and 8.58.
                moveTo(11.9f, 2.685f)
                lineTo(5.206f, 7.42f)
                verticalLineTo(2.685f)
                horizontalLineTo(4.1f)
                verticalLineTo(13.315f)
                horizontalLineTo(5.206f)
                verticalLineTo(8.58f)
                lineTo(11.9f, 13.315f)
                verticalLineTo(2.685f)
                close()
            }
        }.build()
        return previousIcon!!
    }

/**
 * Density of the context's display, with a font scale converter for its font scale.
 */
fun createDensity(context: Context): androidx.compose.ui.unit.Density {
    val fontScale = context.resources.configuration.fontScale
    // The converter is nullable; when it is null, the elvis below supplies a linear converter at
    // the same scale, so the Density always carries one.
    val converter = FontScaleConverterFactory.forScale(fontScale)
    return DensityWithConverter(
        density = context.resources.displayMetrics.density,
        fontScale = fontScale,
        converter = converter ?: LinearFontScaleConverter(fontScale)
    )
}

@Suppress("unused")
fun checkedAdd2(a: Int, b: Int): Int {
    // Two Ints cannot overflow in Long, so if narrowing back changes the value, the Int sum would
    // have wrapped. For example, Int.MAX_VALUE + 1 is 2147483648, which narrows to -2147483648, so
    // this throws.
    val result = a.toLong() + b
    if (result.toInt().toLong() != result) {
        throw ArithmeticException("overflow: checkedAdd($a, $b)")
    }
    return result.toInt()
}

/**
 * Lets a ValueProvider back a property declared with by; each read of that property calls invoke()
 * again, so nothing is cached here.
 */
operator fun <T> ValueProvider<T>.getValue(thisRef: Any?, p: KProperty<*>): T = invoke()

package app.ui3

import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import app.drawable.BitmapPainterAdapter
import app.graphics.ImageBitmapWrapper
import app.image.ImageSource
import app.image.resolve
import app.image.compose.DrawablePainter
import app.nodes.ValueNode
import app.shape.AltStrategy
import app.shape.DefaultStrategy
import app.shape.StyleHolder
import app.view.ViewElevation

object ViewUtils {

    @JvmField
    var cachedVector: ImageVector? = null

    internal fun toImagePainter(imageSource: ImageSource, context: Context, filterQuality: Int): Painter {
        return when (imageSource) {
            is ImageSource.Bitmap -> ImageBitmapWrapper(imageSource.bitmap).sharedIcon(filterQuality)
            is ImageSource.Resource -> BitmapPainterAdapter(imageSource.resolve(context.resources).mutate())
            else -> DrawablePainter(imageSource)
        }
    }

    /**
     * Any variant other than 1, negatives included, falls back to DefaultStrategy.
     */
    internal fun createStrategy(variant: Int): Strategy {
        return when (variant) {
            0 -> DefaultStrategy()
            1 -> AltStrategy()
            else -> DefaultStrategy()
        }
    }

    internal fun equalPacked(a: Long, b: Long): Boolean {
        return a == b
    }

    internal fun ValueNode.isNullValue(): Boolean {
        return value() == null
    }

    /**
     * Nothing happens unless elevationSettings exists and is enabled. The offset is the summed
     * elevation of every View ancestor, and refresh runs only when that sum changes.
     */
    internal fun updateParentOffset(view: View, styleHolder: StyleHolder) {
        val state = styleHolder.state
        if (state.elevationSettings?.enabled ?: false) {
            var parent = view.parent
            var offset = 0f
            while (parent is View) {
                offset += ViewElevation.getElevation(parent)
                parent = parent.parent
            }
            if (state.parentOffset != offset) {
                state.parentOffset = offset
                styleHolder.refresh()
            }
        }
    }

    /**
     * The high 32 bits hold the x radius and the low 32 bits hold y, both as float bits. Equal
     * radii print the circular form, for example circular(4.0).
     */
    internal fun cornerRadiusToString(packedValue: Long): String {
        val x = Float.fromBits((packedValue shr 32).toInt())
        val y = Float.fromBits((packedValue and 0xffffffffL).toInt())

        return if (x == y) {
            "CornerRadius.circular(${TextUtils2.formatRoundedFloat(x)})"
        } else {
            "CornerRadius.elliptical(${TextUtils2.formatRoundedFloat(x)}, ${TextUtils2.formatRoundedFloat(y)})"
        }
    }
}

/*
 * Holds view and drawing helpers: converting a Coil image into a Compose painter, choosing a
 * Material corner treatment from an int, syncing a shape drawable's parent elevation from the view
 * tree, and printing a packed corner radius with the one-decimal formatting from TextUtils2.
 */
package app.ui3

import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.core.view.ViewCompat
import coil3.BitmapImage
import app.nodes.ValueNode
import coil3.DrawableImage
import coil3.Image
import coil3.asDrawable
import coil3.compose.ImagePainter
import com.google.accompanist.drawablepainter.DrawablePainter
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment

object ViewUtils {

    @JvmField
    var cachedVector: ImageVector? = null

    internal fun toImagePainter(imageSource: Image, context: Context, filterQuality: FilterQuality): Painter {
        // Bitmaps keep the requested filter quality. Drawables are mutated first, so changes made
        // through this painter stay off other drawables that share constant state. All other
        // images fall back to ImagePainter.
        return when (imageSource) {
            is BitmapImage -> BitmapPainter(imageSource.bitmap.asImageBitmap(), filterQuality = filterQuality)
            is DrawableImage -> DrawablePainter(imageSource.asDrawable(context.resources).mutate())
            else -> ImagePainter(imageSource)
        }
    }

    internal fun createStrategy(variant: Int): CornerTreatment {
        // 0 maps to rounded, 1 to cut, and any other value falls back to rounded.
        return when (variant) {
            0 -> RoundedCornerTreatment()
            1 -> CutCornerTreatment()
            else -> RoundedCornerTreatment()
        }
    }

    internal fun equalPacked(a: Long, b: Long): Boolean {
        return a == b
    }

    internal fun ValueNode.isNullValue(): Boolean {
        return value() == null
    }

    internal fun updateParentOffset(view: View, styleHolder: MaterialShapeDrawable) {
        // Sums elevation over every View ancestor, stopping at the first parent that is not a
        // View, and writes to the drawable only when the total differs.
        if (styleHolder.isElevationOverlayEnabled) {
            var parent = view.parent
            var offset = 0f
            while (parent is View) {
                offset += ViewCompat.getElevation(parent)
                parent = parent.parent
            }
            if (styleHolder.parentAbsoluteElevation != offset) {
                styleHolder.parentAbsoluteElevation = offset
            }
        }
    }

    internal fun cornerRadiusToString(packedValue: Long): String {
        // The high 32 bits hold x and the low 32 bits hold y as float bits. Equal 4.0 values print
        // CornerRadius.circular(4.0), while x 2.0 and y 3.25 print CornerRadius.elliptical(2.0,
        // 3.3).
        val x = Float.fromBits((packedValue shr 32).toInt())
        val y = Float.fromBits((packedValue and 0xffffffffL).toInt())

        return if (x == y) {
            "CornerRadius.circular(${TextUtils2.formatRoundedFloat(x)})"
        } else {
            "CornerRadius.elliptical(${TextUtils2.formatRoundedFloat(x)}, ${TextUtils2.formatRoundedFloat(y)})"
        }
    }
}

/*
 * Draws the app's Compose vector icons into Android Drawables so that views can show them.
 * toDrawable wraps an ImageVector with the screen density, and VectorIconDrawable repaints the
 * vector tree on every draw. It first fits the viewport to the bounds, then walks the groups and
 * fills each path through one shared Paint. Only paths whose fill is a SolidColor are painted. The
 * alpha and the colour filter given to the drawable are kept until the next draw.
 */
package app.support

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.graphics.vector.VectorNode
import androidx.compose.ui.graphics.vector.VectorPath
import androidx.compose.ui.graphics.vector.toPath

/** Turns the app's Compose icons into Drawables for views (e.g. a bottom navigation item). */
object DrawableFactory {
    /** The AngleUpStrong icon once the icon set has built it. */
    var cache: ImageVector? = null

    /** [icon] at its default size in [context]'s density, its paths filled with their solid colours. */
    fun toDrawable(icon: ImageVector, context: Context): Drawable? =
        VectorIconDrawable(icon, context.resources.displayMetrics.density)

    private class VectorIconDrawable(private val icon: ImageVector, private val density: Float) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var alphaValue = 255

        // The default size is in dp and is multiplied by the density, then truncated. For example,
        // 24dp at density 2.625 gives 63 px.
        override fun getIntrinsicWidth() = (icon.defaultWidth.value * density).toInt()

        override fun getIntrinsicHeight() = (icon.defaultHeight.value * density).toInt()

        override fun draw(canvas: Canvas) {
            canvas.save()
            canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
            // Maps viewport units onto the bounds. A 24-unit viewport in 72 px bounds scales by 3.
            // The division is in Float because the viewport size is a Float.
            canvas.scale(bounds.width() / icon.viewportWidth, bounds.height() / icon.viewportHeight)
            drawNode(canvas, icon.root)
            canvas.restore()
        }

        private fun drawNode(canvas: Canvas, node: VectorNode) {
            when (node) {
                is VectorPath -> {
                    // Gradient or missing fills end this path's drawing here. Sibling paths are
                    // still drawn.
                    val fill = node.fill as? SolidColor ?: return
                    paint.color = fill.value.toArgb()
                    // Setting paint.color in the line above also resets the paint's alpha, so the
                    // drawable's alpha is kept in alphaValue and combined here. A fillAlpha of 0.5
                    // at alpha 255 gives 127.
                    paint.alpha = (node.fillAlpha * alphaValue).toInt()
                    canvas.drawPath(node.pathData.toPath().asAndroidPath(), paint)
                }
                is VectorGroup -> {
                    canvas.save()
                    // Applies the group's transform about its pivot: move to pivot plus
                    // translation, rotate, scale, then move back. Reordering these steps shifts
                    // where the group lands.
                    canvas.translate(node.translationX + node.pivotX, node.translationY + node.pivotY)
                    canvas.rotate(node.rotation)
                    canvas.scale(node.scaleX, node.scaleY)
                    canvas.translate(-node.pivotX, -node.pivotY)
                    // Each group's save and restore keeps its transform from leaking into its
                    // siblings.
                    for (child in node) drawNode(canvas, child)
                    canvas.restore()
                }
            }
        }

        override fun getAlpha() = alphaValue

        override fun setAlpha(alpha: Int) {
            alphaValue = alpha
            invalidateSelf()
        }

        // The filter sits on the shared paint, so it tints every path.
        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }
}

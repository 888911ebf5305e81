/*
 * Draws a background behind a node's content: an optional solid colour and an optional brush,
 * either as plain rectangles or filling the outline of shape. The outline is cached together with
 * the size, layout direction and shape it was built for. It is rebuilt only when one of these
 * changes, or when a state read during building changes and onObservedReadsChanged clears the
 * cache. Building goes through ContinuationFunction case 0, which leaves the result in
 * pendingPainter for draw to take. The same shape is also given to semantics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.shape
import androidx.compose.ui.unit.LayoutDirection

/** A background's draw node: the colour and brush, in the shape's outline, behind the content. */
class PainterNode : Modifier.Node(), DrawModifierNode, ObserverModifierNode, SemanticsModifierNode {

    /**
     * A packed Color value that draw turns back with Color(color.toULong()), skipping it when
     * Unspecified.
     */
    var color: Long = 0L
    var brush: Brush? = null
    /**
     * Passed only to the brush draws; the solid colour is drawn at its own alpha.
     */
    var alpha: Float = 0f

    /**
     * Must be non-null before semantics are applied or a non-rectangle outline is built, because
     * both read it with !!.
     */
    var shape: Shape? = null

    /**
     * Cache key for cachedPainter: the packed size, the layout direction and the shape it was
     * built with.
     */
    var lastSize: Long = 0L
    var lastLayoutDirection: LayoutDirection? = null
    var cachedPainter: Outline? = null
    var lastShape: Shape? = null

    /**
     * Written by ContinuationFunction case 0 inside observeReads and cleared by draw right after
     * reading it.
     */
    var pendingPainter: Outline? = null

    /**
     * Called when a state read while building the outline changes. Clearing every key forces the
     * next draw to rebuild, and invalidateDraw schedules that draw.
     */
    override fun onObservedReadsChanged() {
        // Unspecified size marks the cached outline as stale.
        lastSize = 9205357640488583168L
        lastLayoutDirection = null
        cachedPainter = null
        lastShape = null
        invalidateDraw()
    }

    override fun ContentDrawScope.draw() {
        val scope = this
        // The rectangle shape bypasses the outline cache, drawing the colour and then the brush as
        // full-size rectangles.
        if (shape === RectangleShape) {
            if (Color(color.toULong()) != Color.Unspecified) {
                scope.drawRect(Color(color.toULong()))
            }
            brush?.let { scope.drawRect(it, alpha = alpha) }
        } else {
            val drawContext = scope.drawContext
            val painter: Outline?
            if (drawContext.size.packedValue == lastSize && scope.layoutDirection == lastLayoutDirection && lastShape == shape) {
                painter = cachedPainter!!
            } else {
                // Building runs under observeReads, so any state that createOutline reads is
                // tracked and later triggers onObservedReadsChanged.
                observeReads(ContinuationFunction(0, this, scope) as () -> Unit)
                painter = pendingPainter
                pendingPainter = null
            }
            cachedPainter = painter
            lastSize = drawContext.size.packedValue
            lastLayoutDirection = scope.layoutDirection
            lastShape = shape
            painter!!

            // The solid colour is drawn first, so the brush paints over it.
            if (Color(color.toULong()) != Color.Unspecified) scope.drawOutline(painter, Color(color.toULong()))
            brush?.let { brush ->
                val brushAlpha = alpha
                val fill = Fill
                if (painter is Outline.Rectangle) {
                    val rect = painter.rect
                    val left = rect.left
                    // Drawn from the rectangle's top-left at its size.
                    scope.drawRect(brush, Offset(left, rect.top), rect.size, brushAlpha, fill)
                } else if (painter is Outline.Rounded) {
                    val path = painter.roundRectPath
                    if (path == null) {
                        val roundRect = painter.roundRect
                        // The bottom-left corner's x radius is used for both the x and y corner
                        // radius.
                        val radius = roundRect.bottomLeftCornerRadius.x
                        val topLeft = Offset(roundRect.left, roundRect.top)
                        val width = roundRect.width
                        val height = roundRect.height
                        scope.drawRoundRect(
                            brush,
                            topLeft,
                            Size(width, height),
                            CornerRadius(radius, radius),
                            brushAlpha,
                            fill
                        )
                    } else {
                        scope.drawPath(path, brush, brushAlpha, fill)
                    }
                } else {
                    // Any outline other than the three known kinds throws.
                    if (painter !is Outline.Generic) {
                        throw NoWhenBranchMatchedException()
                    }
                    scope.drawPath(painter.path, brush, brushAlpha, fill)
                }
            }
        }
        // The content is drawn last, on top of the background, for both the rectangle and the
        // outline paths.
        scope.drawContent()
    }

    /**
     * The node's semantics stay separate from those of its descendants.
     */
    override val shouldMergeDescendantSemantics: Boolean get() = false

    override fun SemanticsPropertyReceiver.applySemantics() {
        shape = this@PainterNode.shape!!
    }
}

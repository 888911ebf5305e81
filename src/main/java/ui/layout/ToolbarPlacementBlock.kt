/*
 * Placement lambda for a measured layout. It puts background and overlay at the origin, centers
 * one placeable between the window insets, and pins bottom to the layout's bottom edge. The
 * anchored placeable is placed only when an anchor is given.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ui.layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPlacement
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

public class ToolbarPlacementBlock(
    private val background: Placeable,
    private val overlay: Placeable,
    private val centered: Placeable,
    private val layoutWidth: Int,
    private val insets: WindowInsets,
    private val measureScope: MeasureScope,
    private val layoutHeight: Int,
    private val centeredBottomOffset: Int,
    private val bottom: Placeable,
    private val anchor: FabPlacement?,
    private val anchored: Placeable,
    private val anchoredOffset: Int?,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            background.placeRelative(0, 0)
            overlay.place(0, 0, 0f)
            val freeWidth = layoutWidth - centered.width
            val layoutDirection = measureScope.layoutDirection
            // Center horizontally between the left and right insets
            val centeredX = (insets.getLeft(measureScope, layoutDirection) + freeWidth -
                insets.getRight(measureScope, measureScope.layoutDirection)) / 2
            // Example: layoutWidth 400, centered width 100, left inset 20 and right inset 0 give x
            // = (20 + 300 - 0) / 2 = 160. The y value puts the top of centered exactly
            // centeredBottomOffset pixels above the bottom.
            centered.place(centeredX, layoutHeight - centeredBottomOffset, 0f)
            bottom.place(0, layoutHeight - bottom.height, 0f)
            if (anchor != null) {
                // Whenever anchor is non-null, anchoredOffset must also be non-null, or the !!
                // throws NullPointerException.
                val anchoredY = layoutHeight - anchoredOffset!!
                anchored.place(anchor.left, anchoredY, 0f)
            }
        }
    }
}

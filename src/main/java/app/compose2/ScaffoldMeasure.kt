@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose2

import androidx.compose.foundation.layout.WindowInsets as a1
import androidx.compose.material3.FabPlacement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope as v0_2
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import app.ui.MetaBuilder

/**
 * The slots are measured in a fixed order: top bar, snackbar, FAB, bottom bar, then main content.
 * The bottom bar needs fabPlacement, and the body needs the top and bottom bar placeables and
 * heights, so those must be measured before them.
 */
class ScaffoldMeasure(
    @JvmField val layoutScope: v0_2,
    @JvmField val topBarSlot: ComposableLambda,
    @JvmField val topBarHeight: MutableState<Float>,
    @JvmField val snackbarSlot: ComposableLambda,
    @JvmField val fabSlot: ComposableLambda,
    @JvmField val fabPosition: Int,
    @JvmField val layoutWidth: Int,
    @JvmField val insetsValues: a1,
    val constraints: Constraints,
    @JvmField val bottomBarSlot: ComposableLambda,
    @JvmField val toggleState: ToggleState,
    @JvmField val overlayAlpha: Float,
    @JvmField val overlayStrength: Float,
    @JvmField val layoutHeight: Int,
    @JvmField val contentLambda: ComposableLambda
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {

        val placementScope = p1 as Placeable.PlacementScope

        val topBarMeasurables = layoutScope.subcompose(
            LayoutItem.TopBar,
            topBarSlot as @Composable () -> Unit
        )
        val topBarPlaceables = topBarMeasurables.mapTo(ArrayList<Placeable>(topBarMeasurables.size)) { measurable ->
            measurable.measure(constraints)
        }

        // This is the tallest top bar placeable, or 0 when the slot emits nothing.
        val topBarPlaceableHeight = topBarPlaceables.maxOfOrNull { placeable ->
            placeable.height
        } ?: 0

        // The shared topBarHeight value is rewritten on every measure pass.
        topBarHeight.value = topBarPlaceableHeight.toFloat()

        val snackbarMeasurables = layoutScope.subcompose(
            LayoutItem.Snackbar,
            snackbarSlot as @Composable () -> Unit
        )
        // Constraints reduced by the horizontal and bottom insets
        val snackbarPlaceables = snackbarMeasurables.map { measurable ->
            measurable.measure(
                constraints.offset(
                    -insetsValues.getLeft(layoutScope, layoutScope.layoutDirection) -
                        insetsValues.getRight(layoutScope, layoutScope.layoutDirection),
                    -insetsValues.getBottom(layoutScope)
                )
            )
        }

        val snackbarPlaceableHeight = snackbarPlaceables.maxOfOrNull { placeable ->
            placeable.height
        } ?: 0

        val snackbarWidth = snackbarPlaceables.maxOfOrNull { placeable ->
            placeable.width
        } ?: 0

        val fabMeasurables = layoutScope.subcompose(
            LayoutItem.Fab,
            fabSlot as @Composable () -> Unit
        )

        // The FAB uses the same inset-reduced constraints as the snackbar. Placeables with zero
        // width or height are dropped, so a FAB slot that emits only empty content leaves
        // fabPlacement null.
        val fabPlaceables = fabMeasurables.map { measurable ->
            val layoutPlaceable = measurable.measure(
                constraints.offset(
                    -insetsValues.getLeft(layoutScope, layoutScope.layoutDirection) -
                        insetsValues.getRight(layoutScope, layoutScope.layoutDirection),
                    -insetsValues.getBottom(layoutScope)
                )
            )
            layoutPlaceable
        }
            .filter { placeable ->
                placeable.height != 0 && placeable.width != 0
            }

        val distance = SwitchComponents.switchTrackWidth.dp

        val fabPlacement = if (fabPlaceables.isNotEmpty()) {
            val fabPlaceablesWidth = fabPlaceables.maxOfOrNull { placeable ->
                placeable.width
            } ?: 0

            val fabPlaceablesHeight = fabPlaceables.maxOfOrNull { placeable ->
                placeable.height
            } ?: 0

            // When fabPosition is 1, the FAB sits at the end edge; any other value centres it. For
            // example, with width 1080, FAB 168 and T(distance) 48, the Ltr x is 1080 - 48 - 168 =
            // 864, and the centred x is 456.
            val xValue = if (fabPosition == 1) {
                if (layoutScope.layoutDirection == LayoutDirection.Ltr) {
                    layoutWidth - with(layoutScope) { distance.roundToPx() } - fabPlaceablesWidth
                } else {
                    with(layoutScope) { distance.roundToPx() }
                }
            } else {
                (layoutWidth - fabPlaceablesWidth) / 2
            }
            // This value holds the x position (read later as .b) and the FAB height (read later as
            // .c).
            FabPlacement(xValue, fabPlaceablesWidth, fabPlaceablesHeight)
        } else {
            null
        }

        // fabPlacement is handed to the bottom bar content, so the FAB must be measured before the
        // bottom bar.
        val bottomBarMeasurables = layoutScope.subcompose(
            LayoutItem.BottomBar,
            composableLambdaInstance(-732713763, true, MetaBuilder(1, fabPlacement, bottomBarSlot)) as @Composable () -> Unit
        )
        val bottomBarPlaceables = bottomBarMeasurables.mapTo(ArrayList<Placeable>(bottomBarMeasurables.size)) { measurable ->
            measurable.measure(constraints)
        }

        // This stays null rather than 0 when the bottom bar emits nothing. The code below uses
        // null to tell a missing bottom bar apart from one of height 0.
        val bottomBarPlaceableHeight = bottomBarPlaceables.maxOfOrNull { placeable ->
            placeable.height
        }

        // Distance of the FAB's top edge from the bottom of the layout
        val fabOffsetFromBottom = if (fabPlacement != null) {
            val fabHeight = fabPlacement.height
            if (bottomBarPlaceableHeight == null) {
                // With no bottom bar, the FAB sits the spacing above the bottom inset. For
                // example, 48 + 168 + 63 = 279.
                with(layoutScope) { distance.roundToPx() } + fabHeight + insetsValues.getBottom(layoutScope)
            } else {
                bottomBarPlaceableHeight + fabHeight + with(layoutScope) { distance.roundToPx() }
            }
        } else
            null

        // The snackbar stacks above the FAB if there is one, else above the bottom bar, else above
        // the bottom inset. For example, snackbar 144 with FAB offset 279 gives 423, and a
        // zero-height snackbar gives 0.
        val snackbarOffsetFromBottom = if (snackbarPlaceableHeight != 0) {
            snackbarPlaceableHeight +
                (fabOffsetFromBottom ?: bottomBarPlaceableHeight ?: insetsValues.getBottom(layoutScope))
        } else
            0

        val mainContentMeasurables = layoutScope.subcompose(
            LayoutItem.MainContent,
            composableLambdaInstance(-1632405266, true,
                ScaffoldBody(
                    insetsValues,
                    layoutScope,
                    topBarPlaceables,
                    topBarPlaceableHeight,
                    bottomBarPlaceables,
                    bottomBarPlaceableHeight,
                    toggleState,
                    overlayAlpha,
                    layoutWidth,
                    overlayStrength,
                    layoutHeight,
                    contentLambda
                )
            ) as @Composable () -> Unit
        )
        // Main content gets the full loosened constraints. Room for the bars is given to it
        // through padding inside ScaffoldBody, not by shrinking these constraints.
        val mainContentPlaceables = mainContentMeasurables.map { measurable -> measurable.measure(constraints) }

        // Every slot is placed with a z value of 0.0f, so only this order separates them.
        for (placeable in mainContentPlaceables) {
            with(placementScope) { placeable.place(0, 0, 0.0f) }
        }

        for (placeable in topBarPlaceables) {
            with(placementScope) { placeable.place(0, 0, 0.0f) }
        }

        for (placeable in snackbarPlaceables) {
            // The snackbar is centred in layoutWidth and then shifted by the start inset.
            val centeredX = (layoutWidth - snackbarWidth) / 2
            with(placementScope) { placeable.place(
                insetsValues.getLeft(layoutScope, layoutScope.layoutDirection) + centeredX,
                layoutHeight - snackbarOffsetFromBottom,
                0.0f
            ) }
        }

        for (placeable in bottomBarPlaceables) {
            with(placementScope) { placeable.place(
                0,
                layoutHeight - (bottomBarPlaceableHeight ?: 0),
                0.0f
            ) }
        }

        // fabOffsetFromBottom is non-null whenever fabPlacement is non-null, and the !! below
        // relies on that.
        if (fabPlacement != null) {
            for (placeable in fabPlaceables) {
                with(placementScope) { placeable.place(
                    fabPlacement.left,
                    layoutHeight - fabOffsetFromBottom!!,
                    0.0f
                ) }
            }
        }

        return Unit
    }
}

/*
 * Builds and positions the scaffold's slot placeables in a fixed order: top bar, snackbar, FAB,
 * bottom bar, then main content, because later steps use earlier results. The top bar's size is
 * also written into the shared topBarHeight holder, and the FAB placement is passed into the
 * bottom bar's content. Both bars' placeables and sizes go into a ScaffoldBody, which derives the
 * main content's padding and overlays. Offsets from the bottom are then computed for the FAB and
 * snackbar, and every placeable is positioned against layoutWidth and layoutHeight.
 */
package app.compose2

import G.a1
import W0.v0_2

/**
 * constraints is the loosened Long from ScaffoldContent and is used as-is for the top bar, bottom
 * bar and main content. layoutWidth and layoutHeight are the full scaffold size.
 */
class ScaffoldMeasure(
    @JvmField val layoutScope: v0_2,
    @JvmField val topBarSlot: s0.c_2,
    @JvmField val topBarHeight: k0.a0_2,
    @JvmField val snackbarSlot: s0.c_2,
    @JvmField val fabSlot: s0.c_2,
    @JvmField val fabPosition: Int,
    @JvmField val layoutWidth: Int,
    @JvmField val insetsValues: a1,
    @JvmField val constraints: Long,
    @JvmField val bottomBarSlot: s0.c_2,
    @JvmField val toggleState: ToggleState,
    @JvmField val overlayAlpha: Float,
    @JvmField val overlayStrength: Float,
    @JvmField val layoutHeight: Int,
    @JvmField val contentLambda: s0.c_2
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {

        val placementScope = p1 as W0.i0_2

        val topBarMeasurables = layoutScope.l(
            topBarSlot,
            LayoutItem.TopBar
        )
        // The top bar placeables are kept in an ArrayList because ScaffoldBody takes that type and
        // checks it for emptiness.
        val topBarPlaceables = topBarMeasurables.mapTo(ArrayList<W0.j0_2>(topBarMeasurables.size)) { measurable ->
            measurable.c(constraints)
        }

        // The largest s_3 wins, and it is 0 when the top bar slot yields nothing; values 150 and
        // 168 give 168.
        val topBarPlaceableHeight = topBarPlaceables.maxOfOrNull { placeable ->
            placeable.s_3
        } ?: 0

        // Written on every run, so readers of the holder see the latest top bar value.
        topBarHeight.value = topBarPlaceableHeight.toFloat()

        val snackbarMeasurables = layoutScope.l(
            snackbarSlot,
            LayoutItem.Snackbar
        )
        // Constraints reduced by the horizontal and bottom insets
        val snackbarPlaceables = snackbarMeasurables.map { measurable ->
            measurable.c(
                v1.b_2.i(
                    -insetsValues.d(layoutScope, layoutScope.getLayoutDirection()) -
                        insetsValues.a(layoutScope, layoutScope.getLayoutDirection()),
                    -insetsValues.c(layoutScope),
                    constraints
                )
            )
        }

        // An empty snackbar slot gives 0, which later makes snackbarOffsetFromBottom 0.
        val snackbarPlaceableHeight = snackbarPlaceables.maxOfOrNull { placeable ->
            placeable.s_3
        } ?: 0

        val snackbarWidth = snackbarPlaceables.maxOfOrNull { placeable ->
            placeable.r
        } ?: 0

        val fabMeasurables = layoutScope.l(
            fabSlot,
            LayoutItem.Fab
        )

        // Results with a zero s_3 or r are dropped, so a FAB slot with nothing visible counts as
        // absent and fabPlacement becomes null.
        val fabPlaceables = fabMeasurables.map { measurable ->
            val layoutPlaceable = measurable.c(
                v1.b_2.i(
                    -insetsValues.d(layoutScope, layoutScope.getLayoutDirection()) -
                        insetsValues.a(layoutScope, layoutScope.getLayoutDirection()),
                    -insetsValues.c(layoutScope),
                    constraints
                )
            )
            layoutPlaceable
        }
            .filter { placeable ->
                placeable.s_3 != 0 && placeable.r != 0
            }

        val distance = ScaffoldLayouts.fabSpacing

        val fabPlacement = if (fabPlaceables.isNotEmpty()) {
            val fabPlaceablesWidth = fabPlaceables.maxOfOrNull { placeable ->
                placeable.r
            } ?: 0

            val fabPlaceablesHeight = fabPlaceables.maxOfOrNull { placeable ->
                placeable.s_3
            } ?: 0

            // With fabPosition 1 the FAB goes to the end side: in Ltr it sits at the right edge
            // minus T(distance) and its width, and otherwise at T(distance) from the left. Any
            // other value centers it, so layoutWidth 1080 and a width of 168 give (1080 - 168) / 2
            // = 456.
            val xValue = if (fabPosition == 1) {
                if (layoutScope.getLayoutDirection() == v1.m_2.Ltr) {
                    layoutWidth - layoutScope.T(distance) - fabPlaceablesWidth
                } else {
                    layoutScope.T(distance)
                }
            } else {
                (layoutWidth - fabPlaceablesWidth) / 2
            }
            A6.c_2(xValue, fabPlaceablesHeight, 1)
        } else {
            null
        }

        // The bottom bar content is built with fabPlacement, so it has to come after the FAB is
        // resolved.
        val bottomBarMeasurables = layoutScope.l(
            s0.c_2(B.g_2(1, fabPlacement, bottomBarSlot), -732713763, true),
            LayoutItem.BottomBar
        )
        val bottomBarPlaceables = bottomBarMeasurables.mapTo(ArrayList<W0.j0_2>(bottomBarMeasurables.size)) { measurable ->
            measurable.c(constraints)
        }

        // Stays null when the bottom bar slot yields nothing, unlike the other sizes that default
        // to 0. ScaffoldBody and the offsets below treat null as meaning there is no bottom bar.
        val bottomBarPlaceableHeight = bottomBarPlaceables.maxOfOrNull { placeable ->
            placeable.s_3
        }

        // Distance of the FAB's top edge from the bottom of the layout
        val fabOffsetFromBottom = if (fabPlacement != null) {
            val fabHeight = fabPlacement.c
            // With a bottom bar, the FAB sits above it: a bar of 160, a FAB of 168 and T(distance)
            // of 48 give 376. Without a bar, insetsValues.c takes the bar's place.
            if (bottomBarPlaceableHeight == null) {
                layoutScope.T(distance) + fabHeight + insetsValues.c(layoutScope)
            } else {
                bottomBarPlaceableHeight + fabHeight + layoutScope.T(distance)
            }
        } else
            null

        // The snackbar stacks above the first of these that is present: the FAB offset, then the
        // bottom bar size, then insetsValues.c. For example, a snackbar of 144 over a FAB offset
        // of 376 gives 520.
        val snackbarOffsetFromBottom = if (snackbarPlaceableHeight != 0) {
            snackbarPlaceableHeight +
                (fabOffsetFromBottom ?: bottomBarPlaceableHeight ?: insetsValues.c(layoutScope))
        } else
            0

        // Main content comes last because ScaffoldBody needs both bars' placeables and sizes for
        // its padding and its overlay rectangles.
        val mainContentMeasurables = layoutScope.l(
            s0.c_2(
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
                ), -1632405266, true
            ),
            LayoutItem.MainContent
        )
        val mainContentPlaceables = mainContentMeasurables.map { measurable -> measurable.c(constraints) }

        // Placeables are handed to placementScope.g in this order: main content, top bar,
        // snackbar, bottom bar, FAB.
        for (placeable in mainContentPlaceables) {
            placementScope.g(placeable, 0, 0, 0.0f)
        }

        for (placeable in topBarPlaceables) {
            placementScope.g(placeable, 0, 0, 0.0f)
        }

        for (placeable in snackbarPlaceables) {
            // Every snackbar placeable is centered by the widest one and then shifted by
            // insetsValues.d.
            val centeredX = (layoutWidth - snackbarWidth) / 2
            placementScope.g(
                placeable,
                insetsValues.d(layoutScope, layoutScope.getLayoutDirection()) + centeredX,
                layoutHeight - snackbarOffsetFromBottom,
                0.0f
            )
        }

        // All bottom bar placeables share one y taken from the largest s_3, so smaller ones line
        // up with the top edge of the largest.
        for (placeable in bottomBarPlaceables) {
            placementScope.g(
                placeable,
                0,
                layoutHeight - (bottomBarPlaceableHeight ?: 0),
                0.0f
            )
        }

        if (fabPlacement != null) {
            for (placeable in fabPlaceables) {
                // fabOffsetFromBottom is non-null here because it is computed whenever
                // fabPlacement is non-null.
                placementScope.g(
                    placeable,
                    fabPlacement.b,
                    layoutHeight - fabOffsetFromBottom!!,
                    0.0f
                )
            }
        }

        return Unit
    }
}

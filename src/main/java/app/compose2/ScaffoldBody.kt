package app.compose2

import G.E0_2
import G.a1
import W0.v0_2

/**
 * Main content body. It works out the padding passed to contentLambda and wraps the content in one
 * layout node that carries the top and bottom overlay modifiers.
 */
class ScaffoldBody(
    @JvmField val insetsValues: a1,
    @JvmField val layoutScope: v0_2,
    @JvmField val topBarPlaceables: ArrayList<W0.j0_2>,
    @JvmField val topBarSize: Int,
    @JvmField val bottomBarPlaceables: ArrayList<W0.j0_2>,
    @JvmField val bottomBarHeight: Int?,
    @JvmField val toggleState: ToggleState,
    @JvmField val overlayAlpha: Float,
    @JvmField val layoutWidth: Int,
    @JvmField val overlayStrength: Float,
    @JvmField val layoutHeight: Int,
    @JvmField val contentLambda: s0.c_2
) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as k0.m_2
        val intValue = p2 as Int
        val notSkippable = intValue and 3 != 2
        val force = intValue and 1
        val composerImp = composer as k0.r_2
        if (composerImp.O(force, notSkippable)) {
            val drawPaddingValues = G.k0_2(
                insetsValues,
                layoutScope
            )

            // The top padding is the top bar height when a top bar was placed, otherwise the top
            // value from drawPaddingValues.
            val topPadding = if (topBarPlaceables.isEmpty()) {
                drawPaddingValues.d()
            } else {
                layoutScope.y0(topBarSize)
            }

            // The bar height is used only when the bottom bar emitted placeables and its height is
            // known.
            val bottomPadding =
                if (bottomBarPlaceables.isEmpty() || bottomBarHeight == null) drawPaddingValues.c() else layoutScope.y0(bottomBarHeight)

            // Start and end padding always come from the insets, resolved for the current layout
            // direction.
            val paddingValues = E0_2(
                G.d_2.l(drawPaddingValues, layoutScope.getLayoutDirection()),
                topPadding,
                G.d_2.k(drawPaddingValues, layoutScope.getLayoutDirection()),
                bottomPadding
            )

            val topOverlayHidden = toggleState.topBarOverlayHidden.value as Boolean
            val bottomOverlayHidden = toggleState.bottomBarOverlayHidden.value as Boolean
            // A color value of 16L is the unspecified color
            val rawTopColor = toggleState.topBarOverlayColor.value
            val topColor = (if ((rawTopColor as F0.u_2).a == 16L) null else rawTopColor) as F0.u_2?
            val rawBottomColor = toggleState.bottomBarOverlayColor.value
            val bottomColor = (if ((rawBottomColor as F0.u_2).a == 16L) null else rawBottomColor) as F0.u_2?

            // Target colors: fully transparent when the overlay is hidden, else with the overlay alpha
            val topTargetColor = if (topColor != null) {
                F0.u_2(if (topOverlayHidden) F0.u_2.b(0.0f, topColor.a) else F0.u_2.b(overlayAlpha, topColor.a))
            } else {
                null
            }
            val bottomTargetColor = if (bottomColor != null) {
                F0.u_2(if (bottomOverlayHidden) F0.u_2.b(0.0f, bottomColor.a) else F0.u_2.b(overlayAlpha, bottomColor.a))
            } else {
                null
            }

            var bottomModifier: y0.p_2 = y0.m_2.b
            val topModifier: y0.p_2

            // An overlayAlpha of 0 or below fails this check because Float.MIN_VALUE is the
            // smallest positive float. NaN passes it.
            if (!(overlayAlpha < Float.MIN_VALUE) && !topOverlayHidden && topColor != null && topTargetColor != null) {
                // Each branch calls X with its own number and then p(false). Keep the two calls
                // paired in every branch.
                composerImp.X(932279154)
                topModifier = OverlayModifiers.rectOverlay(
                    arrayOf(E0.b_2(0.0f, 0.0f, layoutWidth.toFloat(), topBarSize.toFloat())),
                    topColor.a,
                    topTargetColor.a,
                    overlayStrength,
                    composerImp
                )
                composerImp.p(false)
            } else {
                composerImp.X(932193780)
                composerImp.p(false)
                // With no top overlay, topModifier reuses the default modifier that bottomModifier
                // starts with.
                topModifier = bottomModifier
            }

            if (!(overlayAlpha < Float.MIN_VALUE) && !bottomOverlayHidden && bottomColor != null && bottomTargetColor != null) {
                composerImp.X(933237054)
                // The rectangle covers the last barHeight pixels of the layout. For example,
                // height 2400 and bar 210 give a top of 2190; with no bar height the rectangle has
                // zero height.
                val height = layoutHeight.toFloat()
                val barHeight = bottomBarHeight?.toFloat() ?: 0.0f
                bottomModifier = OverlayModifiers.rectOverlay(
                    arrayOf(E0.b_2(0.0f, height - barHeight, layoutWidth.toFloat(), height)),
                    bottomColor.a,
                    bottomTargetColor.a,
                    overlayStrength,
                    composerImp
                )
                composerImp.p(false)
            } else {
                composerImp.X(933150068)
                composerImp.p(false)
            }

            val outerModifier = topModifier.j(bottomModifier)

            // Layout node that holds the main content
            val measurePolicy = G.s_2.d(y0.c_2.r, false)
            val compositeKeyHash = composerImp.T.hashCode()
            val localMap = composerImp.l()
            val materializedModifier = y0.a_2.c(composerImp, outerModifier)
            val nodeConstructor = Y0.g_2.b
            composerImp.b0()
            if (composerImp.S) {
                composerImp.k(nodeConstructor)
            } else {
                composerImp.l0()
            }
            k0.s_2.F(Y0.g_2.f, measurePolicy, composerImp)
            k0.s_2.F(Y0.g_2.e, localMap, composerImp)
            val setCompositeKeyHash = Y0.g_2.g
            // The hash is written only for a new node or when the stored value differs.
            if (composerImp.S || composerImp.L() != compositeKeyHash) {
                Zd.a_2.r(compositeKeyHash, composerImp, compositeKeyHash, setCompositeKeyHash)
            }
            k0.s_2.F(Y0.g_2.d, materializedModifier, composerImp)
            contentLambda.invoke(paddingValues, composerImp, 0)
            // p(true) closes the node that was begun at b0.
            composerImp.p(true)
        } else {
            composerImp.R()
        }
        return Unit
    }
}

/*
 * Builds the scaffold's main content node inside a composition. It turns the window insets and the
 * measured top and bottom bars into PaddingValues, decides whether to draw color overlays over the
 * bar areas, and emits one Box-style layout node whose modifier carries those overlays. Pixel
 * sizes arrive through the constructor from ScaffoldMeasure, while colors and visibility flags are
 * read from the shared ToggleState each time invoke runs. The content lambda receives the computed
 * padding, and the whole body is skipped when the composer allows it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose2

import androidx.compose.foundation.layout.PaddingValues as E0_2
import androidx.compose.foundation.layout.WindowInsets as a1
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope as v0_2
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode

/**
 * Runs as a composable body taking (Composer, changed). topBarSize and bottomBarHeight are pixels
 * that are turned into Dp through layoutScope's density. A null bottomBarHeight means no bottom
 * bar was measured.
 */
class ScaffoldBody(
    @JvmField val insetsValues: a1,
    @JvmField val layoutScope: v0_2,
    @JvmField val topBarPlaceables: ArrayList<Placeable>,
    @JvmField val topBarSize: Int,
    @JvmField val bottomBarPlaceables: ArrayList<Placeable>,
    @JvmField val bottomBarHeight: Int?,
    @JvmField val toggleState: ToggleState,
    @JvmField val overlayAlpha: Float,
    @JvmField val layoutWidth: Int,
    @JvmField val overlayStrength: Float,
    @JvmField val layoutHeight: Int,
    @JvmField val contentLambda: ComposableLambda
) : Function2<Any?, Any?, Any?> {

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // Under Compose's changed-flags convention, low bits equal to 2 mean the arguments are
        // unchanged, so only then may shouldExecute skip, and bit 0 forces execution. For example,
        // p2 = 2 gives notSkippable = false and force = 0, while p2 = 1 gives true and 1.
        val notSkippable = intValue and 3 != 2
        val force = intValue and 1
        val composerImp = composer
        if (composerImp.shouldExecute(notSkippable, force)) {
            // Insets are resolved against layoutScope, which supplies density and layout
            // direction. Start and end padding below always come from these insets.
            val drawPaddingValues = insetsValues.asPaddingValues(
                layoutScope
            )

            // A measured top bar replaces the top inset: topBarSize 168 px at density 3 gives
            // 56.dp. With no top bar placeables, the inset's top padding is used.
            val topPadding = if (topBarPlaceables.isEmpty()) {
                drawPaddingValues.calculateTopPadding()
            } else {
                with(layoutScope) { topBarSize.toDp() }
            }

            // The bottom bar height is used only when there are bottom bar placeables and a
            // non-null height; otherwise the inset's bottom padding is used.
            val bottomPadding =
                if (bottomBarPlaceables.isEmpty() || bottomBarHeight == null) drawPaddingValues.calculateBottomPadding() else with(layoutScope) { bottomBarHeight.toDp() }

            val paddingValues = E0_2(
                drawPaddingValues.calculateStartPadding(layoutScope.layoutDirection),
                topPadding,
                drawPaddingValues.calculateEndPadding(layoutScope.layoutDirection),
                bottomPadding
            )

            val topOverlayHidden = toggleState.checkedState.value as Boolean
            val bottomOverlayHidden = toggleState.pressedState.value as Boolean
            // A color value of 16L is the unspecified color
            val rawTopColor = toggleState.offsetState.value
            // A null color here turns its overlay branch off below.
            val topColor = if ((rawTopColor as Color).value == 16UL) null else rawTopColor
            val rawBottomColor = toggleState.radiusState.value
            val bottomColor = if ((rawBottomColor as Color).value == 16UL) null else rawBottomColor

            // Target colors: fully transparent when the overlay is hidden, else with the overlay alpha
            val topTargetColor = if (topColor != null) {
                (if (topOverlayHidden) topColor.copy(alpha = 0.0f) else topColor.copy(alpha = overlayAlpha))
            } else {
                null
            }
            val bottomTargetColor = if (bottomColor != null) {
                (if (bottomOverlayHidden) bottomColor.copy(alpha = 0.0f) else bottomColor.copy(alpha = overlayAlpha))
            } else {
                null
            }

            var bottomModifier: Modifier = Modifier
            val topModifier: Modifier

            // The overlay runs only when overlayAlpha is at least Float.MIN_VALUE (the smallest
            // positive float), the top overlay is not hidden and a color is set, so an alpha of 0
            // or below disables it. Because the hidden case is excluded, topTargetColor inside
            // this branch is always topColor with overlayAlpha.
            if (!(overlayAlpha < Float.MIN_VALUE) && !topOverlayHidden && topColor != null && topTargetColor != null) {
                // Each branch starts a replace group with its own key and then ends it. Keep the two calls
                // paired in every branch.
                composerImp.startReplaceGroup(932279154)
                // The rectangle spans the full layout width and the top bar's pixel height from
                // the top edge. For example, width 1080 and topBarSize 168 give Rect(0, 0, 1080,
                // 168).
                topModifier = OverlayModifiers.rectOverlay(
                    arrayOf(Rect(0.0f, 0.0f, layoutWidth.toFloat(), topBarSize.toFloat())),
                    topColor,
                    topTargetColor,
                    overlayStrength,
                    composerImp
                )
                composerImp.endReplaceGroup()
            } else {
                composerImp.startReplaceGroup(932193780)
                composerImp.endReplaceGroup()
                // bottomModifier is still the empty Modifier at this point, so the top side
                // contributes nothing. Moving this after the bottom branch would copy the bottom
                // overlay into topModifier.
                topModifier = bottomModifier
            }

            // Same gating as the top overlay, but using the bottom hidden flag and the bottom
            // color.
            if (!(overlayAlpha < Float.MIN_VALUE) && !bottomOverlayHidden && bottomColor != null && bottomTargetColor != null) {
                composerImp.startReplaceGroup(933237054)
                val height = layoutHeight.toFloat()
                // Without a bottom bar height the rectangle collapses to zero height at the bottom
                // edge: layoutHeight 2000 gives Rect(0, 2000, w, 2000), while a 160 px bar gives
                // Rect(0, 1840, w, 2000).
                val barHeight = bottomBarHeight?.toFloat() ?: 0.0f
                bottomModifier = OverlayModifiers.rectOverlay(
                    arrayOf(Rect(0.0f, height - barHeight, layoutWidth.toFloat(), height)),
                    bottomColor,
                    bottomTargetColor,
                    overlayStrength,
                    composerImp
                )
                composerImp.endReplaceGroup()
            } else {
                composerImp.startReplaceGroup(933150068)
                composerImp.endReplaceGroup()
            }

            // The top overlay comes first in the chain, then the bottom one; either may be the
            // empty Modifier.
            val outerModifier = topModifier.then(bottomModifier)

            // Layout node that holds the main content
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            // The key hash, composition locals and materialized modifier are read before the node
            // is started and are then written into it below.
            val compositeKeyHash = composerImp.compositeKeyHashCode.hashCode()
            val localMap = composerImp.currentCompositionLocalMap
            val materializedModifier = composerImp.materialize(outerModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            // A new ComposeUiNode is created while inserting; otherwise the existing one is
            // reused, and the Updater setters apply only values that differ.
            composerImp.startReusableNode()
            if (composerImp.inserting) {
                composerImp.createNode(nodeConstructor)
            } else {
                composerImp.useNode()
            }
            Updater<ComposeUiNode>(composerImp).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composerImp).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is remembered in the slot table, so it is applied to the node
            // only on insertion or when it differs from the stored hash.
            if (composerImp.inserting || composerImp.rememberedValue() != compositeKeyHash) {
                composerImp.updateRememberedValue(compositeKeyHash); composerImp.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composerImp).set(materializedModifier, ComposeUiNode.SetModifier)
            // The content is composed as a child of this node and receives the padding computed
            // above, with 0 as its changed flags.
            contentLambda.invoke(paddingValues, composerImp, 0)
            // endNode closes the node that was begun at startReusableNode.
            composerImp.endNode()
        } else {
            // When skipping, the composer jumps past the whole group, so the previous node,
            // modifiers and content stay as they were.
            composerImp.skipToGroupEnd()
        }
        return Unit
    }
}

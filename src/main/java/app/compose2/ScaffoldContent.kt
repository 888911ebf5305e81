@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.compose2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsets as a1
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope as v0_2
import androidx.compose.ui.unit.Constraints

/**
 * One function object whose behaviour is set by mode. Each constructor fixes one mode and takes
 * its parameters in a different order, so a caller must pick the constructor that matches the mode
 * it wants.
 */
class ScaffoldContent : Function2<Any?, Any?, Any?> {

    // 0: measures the scaffold slots, 1: calls the layout again with updated flags,
    // 2: wraps the bottom bar and content slots and calls the layout
    @JvmField
    val mode: Int

    @JvmField
    val state: ToggleState

    @JvmField
    val topBarHeight: MutableState<Float>

    @JvmField
    val fabPosition: Int

    @JvmField
    val topBar: ComposableLambda

    @JvmField
    val snackbar: ComposableLambda

    @JvmField
    val fab: ComposableLambda

    @JvmField
    val insets: a1

    @JvmField
    val overlayAlpha: Float

    @JvmField
    val overlayStrength: Float

    @JvmField
    val bottomBar: ComposableLambda

    @JvmField
    val contentSlot: ComposableLambda

    constructor(
        state: ToggleState,
        topBarHeight: MutableState<Float>,
        fabPosition: Int,
        topBar: ComposableLambda,
        snackbar: ComposableLambda,
        fab: ComposableLambda,
        insets: a1,
        overlayAlpha: Float,
        overlayStrength: Float,
        bottomBar: ComposableLambda,
        contentSlot: ComposableLambda
    ) {
        mode = 2
        this.state = state
        this.topBarHeight = topBarHeight
        this.fabPosition = fabPosition
        this.topBar = topBar
        this.snackbar = snackbar
        this.fab = fab
        this.insets = insets
        this.overlayAlpha = overlayAlpha
        this.overlayStrength = overlayStrength
        this.bottomBar = bottomBar
        this.contentSlot = contentSlot
    }

    /**
     * The changed argument is never stored. Mode 1 always passes its own fixed flags when it calls
     * the layout again.
     */
    constructor(
        state: ToggleState,
        topBarHeight: MutableState<Float>,
        fabPosition: Int,
        topBar: ComposableLambda,
        snackbar: ComposableLambda,
        fab: ComposableLambda,
        bottomBar: ComposableLambda,
        insets: a1,
        overlayAlpha: Float,
        overlayStrength: Float,
        contentSlot: ComposableLambda,
        @Suppress("UNUSED_PARAMETER") changed: Int
    ) {
        mode = 1
        this.state = state
        this.topBarHeight = topBarHeight
        this.fabPosition = fabPosition
        this.topBar = topBar
        this.snackbar = snackbar
        this.fab = fab
        this.bottomBar = bottomBar
        this.insets = insets
        this.overlayAlpha = overlayAlpha
        this.overlayStrength = overlayStrength
        this.contentSlot = contentSlot
    }

    constructor(
        topBar: ComposableLambda,
        topBarHeight: MutableState<Float>,
        snackbar: ComposableLambda,
        fab: ComposableLambda,
        fabPosition: Int,
        insets: a1,
        bottomBar: ComposableLambda,
        state: ToggleState,
        overlayAlpha: Float,
        overlayStrength: Float,
        contentSlot: ComposableLambda
    ) {
        mode = 0
        this.topBar = topBar
        this.topBarHeight = topBarHeight
        this.snackbar = snackbar
        this.fab = fab
        this.fabPosition = fabPosition
        this.insets = insets
        this.bottomBar = bottomBar
        this.state = state
        this.overlayAlpha = overlayAlpha
        this.overlayStrength = overlayStrength
        this.contentSlot = contentSlot
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (mode) {
            0 -> {
                val subcomposeScope = p1 as v0_2
                val constraints = p2 as Constraints

                val width = constraints.maxWidth
                val height = constraints.maxHeight

                // Same constraints with the minimum width and height set to 0
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

                // ScaffoldMeasure gets the loosened constraints, not the incoming ones, so any
                // slot may measure smaller than the full layout.
                val scaffoldContent = ScaffoldMeasure(
                    subcomposeScope,
                    topBar,
                    topBarHeight,
                    snackbar,
                    fab,
                    fabPosition,
                    width,
                    insets,
                    looseConstraints,
                    bottomBar,
                    state,
                    overlayAlpha,
                    overlayStrength,
                    height,
                    contentSlot
                )

                // The layout always reports the full incoming width and height with no alignment
                // lines. Every child is then placed inside that size by the ScaffoldMeasure
                // lambda.
                subcomposeScope.layout(width, height, emptyMap(), scaffoldContent as Placeable.PlacementScope.() -> Unit)
            }
            1 -> {
                val composer = p1 as Composer
                // p2 is ignored in this mode. The flags always come from the fixed value 3127.
                val changedFlags = updateChangedFlags(3127)
                SwitchComponents.RenderSwitchTrack(
                    state,
                    topBarHeight,
                    fabPosition,
                    topBar,
                    snackbar,
                    fab,
                    bottomBar,
                    insets,
                    overlayAlpha,
                    overlayStrength,
                    contentSlot,
                    composer,
                    changedFlags
                )
                Unit
            }
            else -> {
                val composer = p1 as Composer
                val intValue = p2 as Int
                // notSkippable is false only when the low two bits of p2 equal 2, and force is bit
                // 0. For example, p2 = 2 gives notSkippable false and force 0; p2 = 3 gives true
                // and 1.
                val notSkippable = intValue and 3 != 2
                val force = intValue and 1
                val composerImpl = composer
                // When shouldExecute returns false, only skipToGroupEnd() runs and no slot is wrapped or laid out.
                if (composerImpl.shouldExecute(notSkippable, force)) {
                    // The bottom bar and content slots are wrapped in ToggleSlotContent with the
                    // same state and selectors 0 and 1. The wrapped lambdas are passed on in place
                    // of the raw slots.
                    val wrappedBottomBar = composableLambda(composerImpl, -182389384, true, ToggleSlotContent(state, bottomBar, 0))
                    val wrappedContent = composableLambda(composerImpl, 519935908, true, ToggleSlotContent(state, contentSlot, 1))
                    SwitchComponents.RenderSwitchTrack(
                        state,
                        topBarHeight,
                        fabPosition,
                        wrappedBottomBar,
                        topBar,
                        snackbar,
                        fab,
                        insets,
                        overlayAlpha,
                        overlayStrength,
                        wrappedContent,
                        composerImpl,
                        3126
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}

/**
 * The scaffold's content ([SwitchComponents.RenderSwitch]), written here as it needs this file:
 * keeps the bars' overlay [ToggleState] and lays out the slots through [ScaffoldContent] (mode 2)
 * with the fixed [fabPosition], the [insets], and the overlays' [overlayAlpha] and [overlayStrength].
 * [topBarHeight] gets the top bar's measured height. [enabled] and [coordinates] (where the scaffold
 * was laid out) are handed in by the scaffold; no file tells what its body does with them.
 */
class SwitchContentLambda(
    @JvmField val enabled: Boolean,
    @JvmField val coordinates: MutableState<*>,
    @JvmField val topBarHeight: MutableState<Float>,
    @JvmField val insets: WindowInsets,
    @JvmField val fabPosition: Int,
    @JvmField val content: ComposableLambda,
    @JvmField val snackbar: ComposableLambda,
    @JvmField val fab: ComposableLambda,
    @JvmField val overlayAlpha: Float,
    @JvmField val overlayStrength: Float,
    @JvmField val topBar: ComposableLambda,
    @JvmField val bottomBar: ComposableLambda,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        var state = composer.rememberedValue()
        if (state == Composer.Empty) {
            state = ToggleState()
            composer.updateRememberedValue(state)
        }
        // Mode 2 hands its fourth value on as the content and its tenth as the top bar.
        ScaffoldContent(state as ToggleState, topBarHeight, fabPosition, content, snackbar, fab, insets, overlayAlpha, overlayStrength, topBar, bottomBar)
            .invoke(composer, changed)
    }
}

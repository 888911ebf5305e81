/*
 * Acts as a two-argument function whose behaviour is fixed by the constructor that built it. The
 * mode-0 instance reads the incoming constraints and hands a ScaffoldMeasure to the scope. The
 * mode-1 and mode-2 instances are composable bodies that call ScaffoldLayouts.scaffoldLayout. Mode
 * 2 first wraps the bottom bar and content slots in ToggleSlotContent, sharing the same
 * ToggleState with both. Every mode carries the same slots, insets and overlay settings and
 * forwards them unchanged.
 */
package app.compose2

import G.a1
import W0.v0_2

/**
 * Each constructor sets mode itself. The three constructors take the same fields in different
 * orders, and the mode-1 one takes an extra unused Int, so the argument order a caller uses
 * decides the mode.
 */
class ScaffoldContent : Function2<Any?, Any?, Any?> {

    // 0: measures the scaffold slots, 1: calls the layout again with updated flags,
    // 2: wraps the bottom bar and content slots and calls the layout
    @JvmField
    val mode: Int

    /**
     * Shared with ScaffoldBody, which reads its visibility flags and overlay colors, and with both
     * ToggleSlotContent wrappers built in mode 2.
     */
    @JvmField
    val state: ToggleState

    /**
     * ScaffoldMeasure writes the largest top bar s_3 into its value as a Float each time it runs.
     */
    @JvmField
    val topBarHeight: k0.a0_2

    /**
     * In ScaffoldMeasure, 1 puts the FAB at the end edge for the layout direction, and any other
     * value centers it horizontally.
     */
    @JvmField
    val fabPosition: Int

    @JvmField
    val topBar: s0.c_2

    @JvmField
    val snackbar: s0.c_2

    @JvmField
    val fab: s0.c_2

    @JvmField
    val insets: a1

    /**
     * ScaffoldBody draws overlays only when this is at least Float.MIN_VALUE, and it becomes the
     * alpha of each overlay target color.
     */
    @JvmField
    val overlayAlpha: Float

    @JvmField
    val overlayStrength: Float

    @JvmField
    val bottomBar: s0.c_2

    /**
     * In mode 0 it reaches ScaffoldBody, which invokes it with the computed content padding.
     */
    @JvmField
    val contentSlot: s0.c_2

    constructor(
        state: ToggleState,
        topBarHeight: k0.a0_2,
        fabPosition: Int,
        topBar: s0.c_2,
        snackbar: s0.c_2,
        fab: s0.c_2,
        insets: a1,
        overlayAlpha: Float,
        overlayStrength: Float,
        bottomBar: s0.c_2,
        contentSlot: s0.c_2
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

    constructor(
        state: ToggleState,
        topBarHeight: k0.a0_2,
        fabPosition: Int,
        topBar: s0.c_2,
        snackbar: s0.c_2,
        fab: s0.c_2,
        bottomBar: s0.c_2,
        insets: a1,
        overlayAlpha: Float,
        overlayStrength: Float,
        contentSlot: s0.c_2,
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
        topBar: s0.c_2,
        topBarHeight: k0.a0_2,
        snackbar: s0.c_2,
        fab: s0.c_2,
        fabPosition: Int,
        insets: a1,
        bottomBar: s0.c_2,
        state: ToggleState,
        overlayAlpha: Float,
        overlayStrength: Float,
        contentSlot: s0.c_2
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
                val constraints = p2 as v1.a_2

                // Both sizes come from constraints.a. They become the reported layout size and the
                // extents ScaffoldMeasure uses for centering and for offsets from the bottom.
                val width = v1.a_2.h(constraints.a)
                val height = v1.a_2.g(constraints.a)

                // Same constraints with the minimum width and height set to 0
                val looseConstraints = v1.a_2.a(constraints.a, 0, 0, 0, 0, 10)

                // Slots are measured with looseConstraints, so each slot may be smaller than the
                // scaffold even when the incoming constraints fix an exact size.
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

                // ScaffoldMeasure is only constructed here; all slot measuring and positioning
                // happens in its invoke.
                subcomposeScope.p(width, height, emptyMap(), scaffoldContent)
            }
            1 -> {
                val composer = p1 as k0.m_2
                // The changed flags come from the constant 3127 through k0.s_2.I rather than from
                // p2, which this branch ignores.
                val changedFlags = k0.s_2.I(3127)
                ScaffoldLayouts.scaffoldLayout(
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
                // Same changed-bit check as in ScaffoldBody: low bits equal to 2 allow skipping,
                // and bit 0 forces execution.
                val composer = p1 as k0.m_2
                val intValue = p2 as Int
                val notSkippable = intValue and 3 != 2
                val force = intValue and 1
                val composerImpl = composer as k0.r_2
                if (composerImpl.O(force, notSkippable)) {
                    // The two wrappers get distinct keys and the indices 0 and 1 for
                    // ToggleSlotContent, and both receive the same state, so they react to the
                    // same toggles.
                    val wrappedBottomBar = s0.h_2.c(-182389384, ToggleSlotContent(state, bottomBar, 0), composerImpl)
                    val wrappedContent = s0.h_2.c(519935908, ToggleSlotContent(state, contentSlot, 1), composerImpl)
                    // 3126 is passed as fixed changed flags. For the bottom bar and content, only
                    // the wrapped slots are passed, not bottomBar and contentSlot themselves.
                    ScaffoldLayouts.scaffoldLayout(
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
                    // Runs instead of the layout call when O returns false.
                    composerImpl.R()
                }
                Unit
            }
        }
    }
}

/*
 * Holds surface defaults and two composables in generated composer form that run in sequence.
 * showSurface fills in container color, content color and a max distance of maxWidth, which equals
 * minWidth at 80f, then calls layoutSurface with a changed mask that forwards only the state,
 * active and modifier slots. layoutSurface swaps in defaultShape and defaultElevation, builds the
 * modifier chain with a cached draw block and a SurfaceLayout block, and invokes content once.
 * Both record a restart block holding the values they resolved.
 */
package app.ui.surface

import A.K_2

import G.O0_2
import G.x_2

import N.d_2
import N.e_2

import W0.A_2

import app.composeutil.ComposeOutlines
import app.lambdas.SharedLambdas

import ui.layout.D_2

object SurfaceDefaults {
    val defaultShape: d_2 = e_2.a
    val defaultElevation: Float = i0.o_2.c

    val minWidth: Float = 80f
    val maxWidth: Float = minWidth

    fun showSurface(
        state: SurfaceState,
        active: Boolean,
        modifier: y0.p_2,
        containerColor: Long,
        contentColor: Long,
        maxDistance: Float,
        composer: k0.m_2,
        changed: Int
    ) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(-1076870256)
        val dirty = changed or (if (composerImpl.f(state)) 4 else 2) or (if (composerImpl.g(active)) 32 else 16) or
            (if (composerImpl.f(modifier)) 256 else 128) or 0x12400
        var resolvedContainerColor = containerColor
        var resolvedContentColor = contentColor
        var resolvedMaxDistance = maxDistance
        // The second argument is true unless bit 0 is clear and every slot under 0x92493,
        // including bit 19 that only the caller's changed can set, holds the unchanged pattern
        // 0x92492.
        if (composerImpl.O(dirty and 1, (0x92493 and dirty) != 599186)) {
            composerImpl.T()
            val maskedDirty: Int
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
                // Clearing 0x7fc00 drops the color and distance slots (bits 10-18); they are not
                // forwarded to layoutSurface in either branch.
                maskedDirty = dirty and 0x7fc00.inv()
            } else {
                val colorSchemeLocal = D_2.a
                // Here the passed colors are replaced by fields G and s of the value read for
                // D_2.a, and the passed maxDistance by maxWidth, 80f.
                resolvedContainerColor = composerImpl.j(colorSchemeLocal).G
                resolvedContentColor = composerImpl.j(colorSchemeLocal).s
                maskedDirty = dirty and 0x7fc00.inv()
                resolvedMaxDistance = maxWidth
            }
            composerImpl.q()
            // State, active and modifier bits pass through at their own positions; 0xc00000 and
            // 0x6000000 fill layoutSurface's content and receiver slots so it skips comparing
            // them, while maxDistance, shape, color and elevation slots stay zero and are compared
            // there, and the null shape and 0.0f elevation give way to the defaults.
            layoutSurface(
                state, active, modifier, resolvedMaxDistance, null, resolvedContainerColor, 0.0f,
                s0.h_2.c(298232649, SurfaceContent(active, resolvedContentColor, state), composerImpl),
                composerImpl,
                (maskedDirty and 0x380) or ((maskedDirty and 0xe) or 0xc00000 or (maskedDirty and 0x70)) or 0x6000000
            )
        } else {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart block receives the resolved colors and distance, not the original
            // arguments.
            scope.d = ShowSurfaceRestart(
                this, state, active, modifier, resolvedContainerColor, resolvedContentColor, resolvedMaxDistance, changed
            )
        }
    }

    fun layoutSurface(
        state: SurfaceState,
        active: Boolean,
        modifier: y0.p_2,
        maxDistance: Float,
        shape: d_2?,
        containerColor: Long,
        elevation: Float,
        content: s0.c_2,
        composer: k0.m_2,
        changed: Int
    ) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(-1341144489)
        // Each slot is filled only when the caller left it zero: maxDistance 10-12, shape 13-15,
        // containerColor 16-18, elevation 19-21, content 22-24, receiver 25-27; shape and
        // elevation get the unchanged pattern without a comparison.
        var dirty = if ((changed and 6) == 0) (if (composerImpl.f(state)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composerImpl.g(active)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composerImpl.f(modifier)) 256 else 128
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or if (composerImpl.c(maxDistance)) 2048 else 1024
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or if (composerImpl.e(containerColor)) 131072 else 65536
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or 0x80000
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or if (composerImpl.h(content)) 8388608 else 4194304
        }
        if ((0x6000000 and changed) == 0) {
            dirty = dirty or if (composerImpl.f(this)) 67108864 else 33554432
        }
        var resolvedShape: d_2?
        var resolvedElevation = elevation
        if (composerImpl.O(dirty and 1, (0x2492493 and dirty) != 38347922)) {
            composerImpl.T()
            val shapeOrDefault: d_2?
            val maskedDirty: Int
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
                // 0x38e000 clears the shape and elevation slots; in the other branch both are
                // replaced by defaultShape and defaultElevation, ignoring the arguments.
                maskedDirty = dirty and 0x38e000.inv()
                shapeOrDefault = shape
            } else {
                maskedDirty = dirty and 0x38e000.inv()
                shapeOrDefault = defaultShape
                resolvedElevation = defaultElevation
            }
            composerImpl.q()
            val sizedModifier = O0_2.h(modifier, SurfaceSize)
            var drawBlock = composerImpl.L()
            val empty = k0.l.a
            // A SharedLambdas(29) is built and passed to i0 only when L() returns the same object
            // as k0.l.a; otherwise the object L() returned is reused.
            if (drawBlock === empty) {
                drawBlock = SharedLambdas(29)
                composerImpl.i0(drawBlock)
            }
            val drawModifier = C0.h_2.g(sizedModifier, drawBlock as Ea.k)
            // Kotlin's or on Booleans does not short-circuit, so c(resolvedElevation) and
            // f(shapeOrDefault) run on every pass; for maxDistance, slot 1024 gives 1024 xor 3072
            // = 2048, not above 2048, and fails the second test, slot 2048 passes the second test,
            // and slot 0 gives 3072 and asks c(maxDistance).
            val invalid = ((maskedDirty and 0x70) == 32) or ((maskedDirty and 0xe) == 4) or
                ((((maskedDirty and 0x1c00) xor 0xc00) > 2048 && composerImpl.c(maxDistance)) || (maskedDirty and 0xc00) == 2048) or
                composerImpl.c(resolvedElevation) or composerImpl.f(shapeOrDefault)
            var layoutBlock = composerImpl.L()
            resolvedShape = shapeOrDefault
            if (invalid || layoutBlock === empty) {
                // SurfaceLayout is rebuilt when any input differs or none is stored yet; it takes
                // the raw maxDistance argument with the resolved elevation and shape.
                val block = SurfaceLayout(state, active, maxDistance, resolvedElevation, resolvedShape)
                composerImpl.i0(block)
                layoutBlock = block
            }
            val boxModifier = K_2.g(A_2.l(drawModifier, layoutBlock as Ea.o_2), containerColor, resolvedShape)
            val alignment = y0.c_2.v
            // Moves content's slot (bits 22-24) down to 10-12, and the invoke below shifts it to
            // 4-6: from showSurface, 0xc00000 becomes 0xc00, then 0x30, so content gets 0x36.
            val contentChanged = ((maskedDirty shr 12) and 0x1c00) or 0x30
            val measurePolicy = G.s_2.d(alignment, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = y0.a_2.c(composerImpl, boxModifier)
            val nodeConstructor = Y0.g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            k0.s_2.F(Y0.g_2.f, measurePolicy, composerImpl)
            k0.s_2.F(Y0.g_2.e, localMap, composerImpl)
            val setCompositeKeyHash = Y0.g_2.g
            // updateCompositeKeyHash runs when S is set or when L() returns something other than
            // compositeKeyHash.
            if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                ComposeOutlines.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            k0.s_2.F(Y0.g_2.d, materializedModifier, composerImpl)
            content.invoke(x_2.a, composerImpl, ((contentChanged shr 6) and 0x70) or 6)
            composerImpl.p(true)
        } else {
            composerImpl.R()
            // A skipped pass keeps the shape argument for the restart block.
            resolvedShape = shape
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = LayoutSurfaceRestart(
                this, state, active, modifier, maxDistance, resolvedShape, containerColor, resolvedElevation, content, changed
            )
        }
    }
}

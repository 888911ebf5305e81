package app.ui3

import Re.B1_2
import Re.F1_2
import Re.G2_2
import Re.J2_2
import Re.P2_2
import Re.S2_2
import Re.X1
import Re.Y2_2
import Re.b3_2
import Re.d2_2
import Re.e3_2
import Re.j1_2
import Re.q1_2
import di.impl.v2
import di.impl.w2_2
import ui.layout.t2_2

object ArrowRightIcon {
    @JvmField
    var sharedState: L0.f_2? = null

    @JvmStatic
    fun showRegionMenu(
        viewModel: ue.c_2,
        httpResponse: Ic.i_2?,
        enabled: Boolean,
        fragmentType: app.content2.S_2,
        composer: k0.m_2?,
        changed: Int,
    ) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(-1033588859)
        // Each argument adds 4 when h reports it changed and 2 otherwise; the mask 0x93 keeps bit
        // 0 plus the low bit of each two-bit slot, so 146 (2 | 16 | 128) means all three arguments
        // reported 2 and bit 0 of changed is clear.
        if (((changed or (if (composerImpl.h(viewModel)) 4 else 2) or (if (composerImpl.h(httpResponse)) 32 else 16) or
                    (if (composerImpl.g(enabled)) 256 else 128)) and 0x93) == 146 && composerImpl.A()
        ) {
            composerImpl.R()
        } else {
            composerImpl.T()
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
            }
            composerImpl.q()
            val collectedState = k0.s_2.n(viewModel.i, composerImpl)
            composerImpl.X(1849434622)
            // Slot read: the sentinel k0.l.a means nothing is stored yet, so the value is computed
            // and stored once with i0.
            var remembered = composerImpl.L()
            val empty = k0.l.a
            if (remembered === empty) {
                // viewModel.h is captured only on first composition; a later viewModel does not
                // replace it, because this slot has no key.
                remembered = viewModel.h
                composerImpl.i0(remembered)
            }
            val rememberedState = remembered as k0.a0_2
            composerImpl.p(false)
            composerImpl.X(5004770)
            val viewModelChanged = composerImpl.h(viewModel)
            var rememberedAction = composerImpl.L()
            // Unlike the slot above, the action is rebuilt whenever h reports viewModel changed.
            if (viewModelChanged || rememberedAction === empty) {
                rememberedAction = qe.n_2(viewModel, 0)
                composerImpl.i0(rememberedAction)
            }
            val action = rememberedAction as Ea.a_2
            composerImpl.p(false)
            val actionState = d8.b_2.d(action, composerImpl)
            showSplitColumn(
                null,
                R0.f_2.a(
                    com.google.android.gms.internal.cast.n_2.b(actionState),
                    Z0.J_2.G(composerImpl),
                    null
                ), 0L, 0L,
                s0.h_2.c(
                    1193760699,
                    qe.o_2(
                        enabled,
                        viewModel,
                        httpResponse,
                        actionState,
                        collectedState,
                        rememberedState
                    ),
                    composerImpl
                ), composerImpl, 24576, 13
            )
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart lambda re-invokes this function with the same arguments when the scope
            // is recomposed.
            scope.d = Gd.j_2(viewModel, httpResponse, enabled, fragmentType, changed)
        }
    }

    /**
     * Box filling the screen with a background, holding an aligned inner box with its own background.
     */
    @JvmStatic
    fun showSplitColumn(
        modifier: y0.p_2?,
        contentModifier: y0.p_2?,
        backgroundColor: Long,
        contentBackgroundColor: Long,
        content: s0.c_2,
        composer: k0.m_2?,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(-2089263072)
        val defaultModifier = defaults and 1
        var currentModifier = modifier
        var dirty = if (defaultModifier != 0) {
            changed or 6
        } else {
            changed or (if (composerImpl.f(modifier)) 4 else 2)
        }
        val defaultContentModifier = defaults and 2
        var currentContentModifier = contentModifier
        dirty = if (defaultContentModifier != 0) {
            dirty or 0x30
        } else {
            dirty or (if (composerImpl.f(contentModifier)) 32 else 16)
        }
        // A defaulted color never counts as changed (128), because the value passed in is replaced
        // by the theme color below.
        val backgroundBits = if ((defaults and 4) == 0 && composerImpl.e(backgroundColor)) 256 else 128
        dirty = dirty or backgroundBits
        val contentBackgroundBits =
            if ((defaults and 8) == 0 && composerImpl.e(contentBackgroundColor)) 2048 else 1024
        var currentBackground = backgroundColor
        var currentContentBackground = contentBackgroundColor
        // Mask 0x2493 covers five slots, and 9362 is 2 | 16 | 128 | 1024 | 8192. The content slot
        // (8192) comes only from changed; the caller's 24576 (0x6000) sets it.
        // contentBackgroundBits feeds this check but is never folded into dirty.
        if (((dirty or contentBackgroundBits) and 0x2493) == 9362 && composerImpl.A()) {
            composerImpl.R()
        } else {
            composerImpl.T()
            val emptyModifier = y0.m_2.b
            // With bit 0 of changed set and y() false, the defaults are not re-applied, so the
            // passed modifiers and colors stay in effect.
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
            } else {
                if (defaultModifier != 0) {
                    currentModifier = emptyModifier
                }
                if (defaultContentModifier != 0) {
                    currentContentModifier = emptyModifier
                }
                if ((defaults and 4) != 0) {
                    currentBackground = ge.i_2.d(composerImpl).a()
                }
                if ((defaults and 8) != 0) {
                    currentContentBackground = ge.i_2.d(composerImpl).b()
                }
            }
            composerImpl.q()
            composerImpl.X(1849434622)
            var remembered = composerImpl.L()
            if (remembered === k0.l.a) {
                remembered = je.b_2(25)
                composerImpl.i0(remembered)
            }
            val semantics = remembered as Ea.k
            composerImpl.p(false)
            val semanticsModifier = g1.q_2.a(emptyModifier, false, semantics)
            val shape = F0.B_2.b
            val backgroundModifier = A.K_2.g(semanticsModifier, currentBackground, shape)
            val fillModifier = G.O0_2.a
            // currentModifier must be non-null by now; a null modifier with defaults bit 1 clear
            // throws here.
            val boxModifier = backgroundModifier.j(fillModifier).j(currentModifier!!)
            val measurePolicy = G.s_2.d(y0.c_2.r, false)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = y0.a_2.c(composerImpl, boxModifier)
            val constructor = Y0.g_2.b
            composerImpl.b0()
            // S selects creating a new node with the constructor; otherwise the existing node is
            // reused. The setters below must follow in this order for both cases.
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = Y0.g_2.f
            k0.s_2.F(setMeasurePolicy, measurePolicy, composerImpl)
            val setLocalMap = Y0.g_2.e
            k0.s_2.F(setLocalMap, localMap, composerImpl)
            val setKeyHash = Y0.g_2.g
            k0.s_2.v(composerImpl, keyHash, setKeyHash)
            val applyUpdate = Y0.g_2.h
            k0.s_2.B(composerImpl, applyUpdate)
            val setModifier = Y0.g_2.d
            k0.s_2.F(setModifier, materialized, composerImpl)
            val boxScope = G.x_2.a
            val innerModifier = A.K_2.g(
                boxScope.a(emptyModifier, y0.c_2.s).j(fillModifier),
                currentContentBackground,
                shape
            ).j(currentContentModifier!!)
            val innerMeasurePolicy = G.s_2.d(y0.c_2.t, false)
            val innerKeyHash = composerImpl.T.hashCode()
            val innerLocalMap = composerImpl.l()
            val innerMaterialized = y0.a_2.c(composerImpl, innerModifier)
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            k0.s_2.F(setMeasurePolicy, innerMeasurePolicy, composerImpl)
            k0.s_2.F(setLocalMap, innerLocalMap, composerImpl)
            K1.g_2.p(innerKeyHash, composerImpl, setKeyHash, composerImpl, applyUpdate)
            k0.s_2.F(setModifier, innerMaterialized, composerImpl)
            // Content runs inside the inner node, so it is laid out by the inner measure policy
            // and sits on the content background.
            content.invoke(boxScope, composerImpl, 54)
            // The first p(true) closes the inner node, the second the outer one; they must stay in
            // this order.
            composerImpl.p(true)
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            // The restart lambda captures the resolved values but the original changed and
            // defaults bits, so defaults are applied again on restart.
            scope.d = qe.m_2(
                currentModifier,
                currentContentModifier,
                currentBackground,
                currentContentBackground,
                content,
                changed,
                defaults
            )
        }
    }

    @JvmStatic
    fun showEmptyState(composer: k0.m_2?, changed: Int) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(1467422082)
        // Nothing is drawn in either case; the function only keeps its group and restart scope.
        if (changed == 0 && composerImpl.A()) {
            composerImpl.R()
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = j1.y_2(changed, 27)
        }
    }

    /**
     * Fills the screen with a repeating color animation from the theme color towards the status color.
     */
    @JvmStatic
    fun showStatusBar(isActive: Boolean, composer: k0.m_2?, changed: Int) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(1917584113)
        // Mask 3 with value 2 means isActive reported unchanged and bit 0 of changed is clear.
        if ((((if (composerImpl.g(isActive)) 4 else 2) or changed) and 3) == 2 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val transition = v.d_2.q(composerImpl, 0)
            val baseColor = ge.i_2.d(composerImpl).b()
            // isActive selects one of two fixed color values as the animation target.
            val targetColor = F0.B_2.d(if (isActive) 4279966491L else 4291611852L)
            val tween = v.d_2.s(1500, 2, v.B_2.d)
            val repeatMode = v.X_2.Restart
            val animationSpec = v.d_2.p(tween, 4)
            var remembered = composerImpl.L()
            // The converter is built once, from the color space of the target color at first
            // composition; a later isActive change does not rebuild it.
            if (remembered === k0.l.a) {
                val colorIndex = F0.u_2.i
                val colorSpace = F0.u_2.f(targetColor)
                val converterKind = u.c_2.v_3
                val converter = u.e_2(1, colorSpace)
                remembered = v.H0_2(converterKind, converter)
                composerImpl.i0(remembered)
            }
            val vectorConverter = remembered as v.H0_2
            val animatedColor = v.d_2.j(
                transition,
                F0.u_2(baseColor),
                F0.u_2(targetColor),
                vectorConverter,
                animationSpec,
                "color",
                composerImpl,
                229384,
                0
            )
            G.s_2.a(
                A.K_2.g(
                    t_2.h(G.O0_2.c),
                    (animatedColor.u.getValue() as F0.u_2).a,
                    F0.B_2.b
                ), composerImpl, 0
            )
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = B9.r0_2(changed, 1, isActive)
        }
    }

    @JvmStatic
    fun showRegionPrompt(composer: k0.m_2?, changed: Int) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(-1421476827)
        if (changed == 0 && composerImpl.A()) {
            composerImpl.R()
        } else {
            val modifier = G.d_2.D(
                t_2.h(G.O0_2.c),
                0.0F,
                90,
                0.0F,
                0.0F,
                13
            )
            val alignment = y0.c_2.E
            val measurePolicy = G.B_2.a(G.k.c, alignment, composerImpl, 48)
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = y0.a_2.c(composerImpl, modifier)
            val constructor = Y0.g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            k0.s_2.F(Y0.g_2.f, measurePolicy, composerImpl)
            k0.s_2.F(Y0.g_2.e, localMap, composerImpl)
            k0.s_2.v(composerImpl, keyHash, Y0.g_2.g)
            k0.s_2.B(composerImpl, Y0.g_2.h)
            k0.s_2.F(Y0.g_2.d, materialized, composerImpl)
            composerImpl.X(1849434622)
            var remembered = composerImpl.L()
            if (remembered === k0.l.a) {
                remembered = je.b_2(26)
                composerImpl.i0(remembered)
            }
            val callback = remembered as Ea.k
            composerImpl.p(false)
            y1.k.b(callback, null, null, composerImpl, 6, 6)
            val fontWeight = n1.B_2.B
            t2_2.b(
                "Välj region",
                null,
                0L,
                C0_2.g(22),
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composerImpl,
                1597446,
                0,
                262062
            )
            t2_2.b(
                "Välj din lokala region i menyn ovan.",
                null,
                0L,
                C0_2.g(18),
                fontWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composerImpl,
                1597446,
                0,
                262062
            )
            composerImpl.p(true)
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = j1.y_2(changed, 26)
        }
    }

    /**
     * Shows the item inside its own light or dark theme when it sets one, otherwise directly.
     */
    @JvmStatic
    fun Re.a1.showThemeAware(modifier: y0.p_2?, composer: k0.m_2?, changed: Int, defaults: Int) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(-1974800373)
        // When the caller already set bits in the receiver's slot (changed and 6), they are
        // trusted and h is not asked again.
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.h(this)) 4 else 2) or changed
        } else {
            changed
        }
        val defaultModifier = defaults and 1
        if (defaultModifier != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
        }
        var currentModifier = modifier
        // Mask 0x13 checks bit 0 and the low bit of the receiver and modifier slots; 18 is 2 | 16,
        // meaning both reported unchanged.
        if ((dirty and 0x13) == 18 && composerImpl.A()) {
            composerImpl.R()
        } else {
            if (defaultModifier != 0) {
                currentModifier = y0.m_2.b
            }
            // Only a non-null theme mode on the style wraps the item in its own theme; DARK
            // selects the dark variant and any other mode the light one.
            val style: q1_2? = this.a()
            val themeMode: Re.e0_2? = style?.g
            if (themeMode != null) {
                composerImpl.X(1184251012)
                ge.i_2.b(
                    themeMode == Re.e0_2.DARK,
                    s0.h_2.c(1331384618, De.r_2(17, this, currentModifier), composerImpl),
                    composerImpl,
                    48
                )
                composerImpl.p(false)
            } else {
                composerImpl.X(1184399285)
                // Both the receiver and modifier slots (0x7e) are forwarded, since the same item
                // and modifier are passed on unchanged.
                showItemByType(this, currentModifier, composerImpl, dirty and 0x7e)
                composerImpl.p(false)
            }
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = unnamed.l(this, currentModifier, changed, defaults, 2)
        }
    }

    /**
     * Dispatches to the composable for the concrete item type; unknown types render nothing.
     */
    @JvmStatic
    fun showItemByType(item: Re.a1?, modifier: y0.p_2?, composer: k0.m_2?, changed: Int) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(247078456)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.h(item)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
        }
        when {
            (dirty and 0x13) == 18 && composerImpl.A() -> composerImpl.R()
            // The first matching is-branch wins, so a subtype must stay above any supertype it
            // shares with a later branch.
            item is Re.Z_2 -> {
                composerImpl.X(1219198398)
                // Only the modifier slot (0x70) is forwarded; the item slot is cleared because the
                // callee receives the item under a narrower type.
                j_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is j1_2 -> {
                composerImpl.X(1219200471)
                s_2.c(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is Re.d1_2 -> {
                composerImpl.X(1219202459)
                r_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is d2_2 -> {
                composerImpl.X(1219204373)
                w_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is F1_2 -> {
                composerImpl.X(1219206101)
                U4.f_2.b(item, modifier, null, composerImpl, dirty and 0x70, 4)
                composerImpl.p(false)
            }
            item is Re.c0_2 -> {
                composerImpl.X(1219208027)
                app.imaging.A_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is P2_2 -> {
                composerImpl.X(1219209941)
                y_2.b(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is Y2_2 -> {
                composerImpl.X(1219211768)
                A_2.d(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is B1_2 -> {
                composerImpl.X(1219213457)
                app.imaging.G_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is b3_2 -> {
                composerImpl.X(1219215325)
                qe.c0_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is S2_2 -> {
                composerImpl.X(1219217433)
                z_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is J2_2 -> {
                composerImpl.X(1219219186)
                x_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is Re.q0_2 -> {
                composerImpl.X(1219220656)
                l.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is Re.K0_2 -> {
                composerImpl.X(1219222130)
                n_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is Re.B0_2 -> {
                composerImpl.X(1219223600)
                m_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is Re.h0_2 -> {
                composerImpl.X(1219225206)
                k.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is Re.Y0_2 -> {
                composerImpl.X(1219226841)
                q_2.a(item, modifier, null, composerImpl, dirty and 0x70, 12)
                composerImpl.p(false)
            }
            item is Re.U0 -> {
                composerImpl.X(1219228528)
                p_2.b(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is Re.n_2 -> {
                composerImpl.X(1219229969)
                g_2.a(
                    item,
                    modifier,
                    composerImpl,
                    dirty and 0x70,
                    0
                )
                composerImpl.p(false)
            }
            item is e3_2 -> {
                composerImpl.X(1219231474)
                B_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is X1 -> {
                composerImpl.X(1219233010)
                v_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            item is Re.R0_2 -> {
                composerImpl.X(1219234744)
                o_2.a(item, modifier, composerImpl, dirty and 0x70)
                composerImpl.p(false)
            }
            // This type and unknown types, including a null item, both show the empty state, but
            // under distinct group keys.
            item is G2_2 -> {
                composerImpl.X(1219236611)
                showEmptyState(composerImpl, 0)
                composerImpl.p(false)
            }
            else -> {
                composerImpl.X(1219237507)
                showEmptyState(composerImpl, 0)
                composerImpl.p(false)
            }
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = A.Z_2(item, modifier, changed, 7)
        }
    }

    @JvmStatic
    fun showItemList(
        modifier: y0.p_2?,
        item: Re.c_2?,
        list: ArrayList<*>?,
        httpResponse: Ic.i_2?,
        composer: k0.m_2?,
        changed: Int,
        defaults: Int,
    ) {
        val composerImpl = composer as k0.r_2
        composerImpl.Z(1275594751)
        val defaultModifier = defaults and 1
        var currentModifier = modifier
        var dirty = if (defaultModifier != 0) {
            changed or 6
        } else {
            changed or (if (composerImpl.f(modifier)) 4 else 2)
        }
        val defaultItem = defaults and 2
        var currentItem = item
        dirty = if (defaultItem != 0) {
            dirty or 0x30
        } else {
            dirty or (if (composerImpl.h(item)) 32 else 16)
        }
        // Skip test over four slots: 1170 is 2 | 16 | 128 | 1024, with mask 0x493 also requiring
        // bit 0 of dirty to be clear.
        if (((dirty or (if (composerImpl.h(list)) 256 else 128) or (if (composerImpl.h(httpResponse)) 2048 else 1024)) and
                    0x493) == 1170 && composerImpl.A()
        ) {
            composerImpl.R()
        } else {
            composerImpl.T()
            if ((changed and 1) != 0 && !composerImpl.y()) {
                composerImpl.R()
            } else {
                // Default item is null; default modifier is the empty modifier.
                currentModifier = if (defaultModifier != 0) y0.m_2.b else currentModifier
                if (defaultItem != 0) {
                    currentItem = null
                }
            }
            composerImpl.q()
            val listState = I.E_2.a(0, 0, composerImpl, 3)
            composerImpl.X(1849434622)
            var remembered = composerImpl.L()
            val empty = k0.l.a
            if (remembered === empty) {
                remembered = k0.s_2.y(E0.a_2(0L))
                composerImpl.i0(remembered)
            }
            val offsetState = remembered as k0.a0_2
            composerImpl.p(false)
            val colors = ge.i_2.d(composerImpl)
            composerImpl.X(1849434622)
            var rememberedHolder = composerImpl.L()
            if (rememberedHolder === empty) {
                rememberedHolder = app.imaging.V_2()
                composerImpl.i0(rememberedHolder)
            }
            val holder = rememberedHolder as app.imaging.V_2
            // This call closes the previous group and opens the next one under the same key before
            // reading the slot.
            var rememberedValue = K1.g_2.f(composerImpl, false, 1849434622)
            if (rememberedValue === empty) {
                rememberedValue = k0.s_2.y(0.0F)
                composerImpl.i0(rememberedValue)
            }
            val valueState = rememberedValue as k0.a0_2
            composerImpl.p(false)
            val unit = coroutines.C_2.a
            composerImpl.X(-1633490746)
            // The first effect is rebuilt when httpResponse or listState changes, but it is passed
            // the shared unit key. The second effect is keyed by listState.
            val firstChanged = composerImpl.h(httpResponse) or composerImpl.f(listState)
            var rememberedFirst = composerImpl.L()
            if (firstChanged || rememberedFirst === empty) {
                rememberedFirst = qe.p_2(listState, httpResponse, null)
                composerImpl.i0(rememberedFirst)
            }
            val firstEffect = rememberedFirst as Ea.n_2
            composerImpl.p(false)
            k0.s_2.f(firstEffect, unit, composerImpl)
            composerImpl.X(-1633490746)
            val secondChanged = composerImpl.f(listState) or composerImpl.h(httpResponse)
            var rememberedSecond = composerImpl.L()
            if (secondChanged || rememberedSecond === empty) {
                rememberedSecond = qe.q_2(listState, httpResponse, null)
                composerImpl.i0(rememberedSecond)
            }
            val secondEffect = rememberedSecond as Ea.n_2
            composerImpl.p(false)
            k0.s_2.f(secondEffect, listState, composerImpl)
            k0.s_2.a(
                app.imaging.U_2.b.a(holder),
                s0.h_2.c(
                    -441459521,
                    qe.r_2(
                        colors,
                        currentItem,
                        holder,
                        offsetState,
                        valueState,
                        currentModifier,
                        listState,
                        list
                    ),
                    composerImpl
                ), composerImpl, 56
            )
        }
        val scope = composerImpl.r()
        if (scope != null) {
            scope.d = C9.i_2(currentModifier, currentItem, list, httpResponse, changed, defaults)
        }
    }

    /**
     * Formats the entries grouped by the module name of their first value, one indented block per module;
     * entries without a module name come first, unwrapped.
     *
     * @param map entries whose values are lists
     * @param includeOverrides whether to also list the remaining values of each entry as overrides
     * @return the formatted text
     */
    @JvmStatic
    fun formatModuleTree(
        map: Map<*, *>,
        includeOverrides: Boolean,
        keyNames: kotlin.jvm.internal.q_2,
        valueNames: kotlin.jvm.internal.q_2,
    ): String {
        // LinkedHashMap and ArrayList keep each group's entries in the map's iteration order.
        val grouped = LinkedHashMap<String?, MutableList<Any?>>()
        for (entry in map.entries) {
            // Each value must be a non-empty list whose first element is a w2_2; its b field is
            // the module name, and null means no module.
            val moduleName = (pa.o_2.E(entry.value as List<*>) as w2_2).b
            var group = grouped[moduleName]
            if (group == null) {
                group = ArrayList()
                grouped[moduleName] = group
            }
            group.add(entry)
        }
        val moduleNames = pa.o_2.h0(pa.o_2.C(grouped.keys))
        val builder = StringBuilder()
        val ungrouped = grouped[null]
        // Entries without a module are written first, at indent 8, outside any module block. For
        // example, A in module m and B with none give "        B { … }", then "        module m
        // {", then "            A { … }", then "        }".
        if (ungrouped != null) {
            appendEntries(
                builder,
                keyNames,
                valueNames,
                includeOverrides,
                8,
                ungrouped
            )
        }
        for (moduleName in moduleNames as List<String>) {
            builder.append(Vb.v_2.o(8, " ") + "module " + moduleName + " {\n")
            // Every name in moduleNames was taken from grouped's keys, so this lookup is never
            // null.
            val group = grouped[moduleName]!!
            appendEntries(
                builder,
                keyNames,
                valueNames,
                includeOverrides,
                12,
                group
            )
            builder.append(Vb.v_2.o(8, " ") + "}\n")
        }
        return builder.toString()
    }

    @JvmStatic
    fun closeWithSuppressed(closeable: AutoCloseable?, cause: Throwable?) {
        if (closeable != null) {
            // With no pending cause, an exception from close propagates to the caller.
            if (cause == null) {
                closeable.close()
                return
            }
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                // With a pending cause, close failures are attached to it as suppressed, so the
                // original cause stays the one thrown.
                cause.addSuppressed(closeException)
            }
        }
    }

    @JvmStatic
    fun appendEntries(
        builder: StringBuilder,
        keyNames: kotlin.jvm.internal.q_2,
        valueNames: kotlin.jvm.internal.q_2,
        includeOverrides: Boolean,
        indent: Int,
        list: List<*>,
    ) {
        for (element in list) {
            val entry = element as Map.Entry<*, *>
            val name = keyNames.get(entry.key) as String?
            builder.append(
                Vb.v_2.o(
                    indent,
                    " "
                ) + name + " { " + valueNames.get((pa.o_2.E(entry.value as List<*>) as w2_2).a) + " }"
            )
            if (includeOverrides) {
                // keyNames must yield a non-null name when overrides are included. Override
                // padding is the name length minus 4; for example, a 10-character name gives 6
                // spaces.
                val overrideIndent = name!!.length - 4
                val iterator: Iterator<*> =
                    (entry.value as List<*>).subList(1, (entry.value as List<*>).size).iterator()
                while (iterator.hasNext()) {
                    val override: v2 = iterator.next() as w2_2
                    builder.append(Vb.v_2.o(overrideIndent, " ") + "overrides " + valueNames.get(override.a))
                }
            }
            // Overrides are appended on the entry's own line; the only line break comes after all
            // of them.
            builder.append("\n")
        }
    }

    @JvmStatic
    fun createViewModel(block: Ea.n_2): Ub.l {
        val result = Ub.l()
        // result is passed as both of the last two arguments, so the stored object refers back to
        // result.
        result.u = r0_2.d(block, result, result)
        return result
    }
}

/*
 * One Function3 class serves as many lambdas. kind selects the branch in invoke, and capture
 * carries the object that branch works on, so each instance must be built with a kind whose casts
 * fit its capture and arguments. The branches that take a composer share one caching pattern: read
 * the next slot with composer.L(), recompute when an input changed or the slot matches the empty
 * sentinel, then write back with composer.i0(). Kind 1 builds an O.A0_2 size cache and hands a
 * kind 2 instance over that same cache to W0.A_2.l, so the two branches cooperate through that
 * object.
 */
package app.io

class ComposeLambdaDispatcher(
    val kind: Int,
    val capture: Any?
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every kind outside 0 to 10 falls to the last branch. Each branch casts its arguments and
     * capture unchecked, so a mismatch fails with ClassCastException only when that branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Compared by identity with composer.L() results. A match makes the branch build a fresh
        // value and store it through composer.i0().
        val empty = k0.l.a
        // Only kind 3 clears it, on every path that leaves the text field's value unchanged.
        var success = true
        val unit = Unit
        val disabled = false
        val capture = this.capture
        return when (kind) {
            0 -> {
                // Kind 0 ignores its first and third arguments and passes c together with Z.F_2.d
                // to handler.s.d.
                val current = second as S0.u_2
                val position = current.c
                val handler = capture as O.c0_2
                val adjustment = Z.F_2.d
                handler.s.d(position, adjustment)
                unit
            }
            1 -> {
                val composer = second as k0.r_2
                // Kind 1 ignores its first argument. The call to X with this fixed key is matched
                // by composer.p(false) just before the modifier is returned.
                composer.X(1582736677)
                val density = composer.j(Z0.k0_2.h) as v1.c_2
                val fontResolver = composer.j(Z0.k0_2.k) as n1.o_2
                val layoutDirection = composer.j(Z0.k0_2.n) as v1.m_2
                val style = capture as app.serialization.N_2
                val styleChanged = composer.f(style) or composer.d(layoutDirection.ordinal)
                var resolvedStyle = composer.L()
                if (styleChanged || resolvedStyle === empty) {
                    resolvedStyle = app.serialization.E_2.h(style, layoutDirection)
                    composer.i0(resolvedStyle)
                }
                val resolved = resolvedStyle as app.serialization.N_2
                val fontChanged = composer.f(fontResolver) or composer.f(resolved)
                var typeface = composer.L()
                if (fontChanged || typeface === empty) {
                    val spanStyle = resolved.a
                    val family = spanStyle.f
                    val weight = spanStyle.c
                    // A missing weight falls back to n1.B_2.y, a missing font style to 0 and a
                    // missing synthesis to 65535 before the resolver's b call.
                    val fontWeight = weight ?: n1.B_2.y
                    val fontStyle = spanStyle.d
                    val styleValue = if (fontStyle != null) fontStyle.a else 0
                    val synthesis = spanStyle.e
                    val synthesisValue = if (synthesis != null) synthesis.a else 65535
                    typeface = (fontResolver as n1.q_2).b(family, fontWeight, styleValue, synthesisValue)
                    composer.i0(typeface)
                }
                val typefaceState = typeface as k0.e1_2
                var measureCache = composer.L()
                if (measureCache === empty) {
                    val initialValue = typefaceState.value
                    val created = O.A0_2()
                    measureCache = created
                    created.a = layoutDirection
                    created.b = density
                    created.c = fontResolver
                    // On the first run d holds the unresolved style, so the check below recomputes
                    // f whenever the resolved style differs from it.
                    created.d = style
                    created.e = initialValue
                    created.f = O.o0_2.b(style, density, fontResolver)
                    composer.i0(measureCache)
                }
                val cache = measureCache as O.A0_2
                val value = typefaceState.value
                // Recompute the cached size whenever any of its inputs changed.
                if (layoutDirection !== cache.a || density != cache.b || fontResolver != cache.c ||
                    resolved != cache.d || value != cache.e
                ) {
                    cache.a = layoutDirection
                    cache.b = density
                    cache.c = fontResolver
                    cache.d = resolved
                    cache.e = value
                    cache.f = O.o0_2.b(resolved, density, fontResolver)
                }
                val modifier = y0.m_2.b
                val cacheChanged = composer.h(cache)
                var measurePolicy = composer.L()
                // The cache is created once and then mutated in place. The kind 2 lambda is
                // rebuilt only when composer.h reports a change, and the existing lambda still
                // reads the current f on each call.
                if (cacheChanged || measurePolicy === empty) {
                    measurePolicy = ComposeLambdaDispatcher(2, cache)
                    composer.i0(measurePolicy)
                }
                val layoutModifier = W0.A_2.l(modifier, measurePolicy as Function3<Any?, Any?, Any?, Any?>)
                composer.p(false)
                layoutModifier
            }
            2 -> {
                val scope = first as W0.W_2
                val measurable = second as W0.T_2
                val constraints = third as v1.a_2
                val size = (capture as O.A0_2).f
                val packed = constraints.a
                val minWidth = v1.a_2.j(packed)
                val bounds = constraints.a
                // size packs the width into its upper 32 bits and the height into its lower 32
                // bits. For example, (120L shl 32) or 40L gives width 120 and height 40, and each
                // is passed through app.ui3.R0_2.f with the constraint bounds before measuring.
                val placeable = measurable.c(
                    v1.a_2.a(
                        packed, app.ui3.R0_2.f((size shr 32).toInt(), minWidth, v1.a_2.h(bounds)), 0,
                        app.ui3.R0_2.f((0xffffffffL and size).toInt(), v1.a_2.i(bounds), v1.a_2.g(bounds)), 0, 10
                    )
                )
                val width = placeable.r
                val height = placeable.s_3
                val placement = G.m_2(placeable, 6)
                scope.p(width, height, pa.u_2.r, placement)
            }
            3 -> {
                // Kind 3 receives start, end and whether the offsets are already original. When
                // they are not, both offsets are first mapped through fieldState.L.a.
                var start = first as Int
                var end = second as Int
                val isOriginal = third as Boolean
                val fieldState = capture as X.i_2
                if (!isOriginal) {
                    start = fieldState.L.a(start)
                }
                if (!isOriginal) {
                    end = fieldState.L.a(end)
                }
                if (fieldState.K) {
                    val selection = fieldState.I.b
                    // The current selection packs start in the upper 32 bits and end in the lower
                    // 32 bits. With selection (3L shl 32) or 7L, a request for 3 to 7 returns
                    // false without calling onValueChange.
                    if (start != (selection shr 32).toInt() || end != (0xffffffffL and selection).toInt()) {
                        // Both offsets must lie between 0 and the text length, inclusive. For text
                        // of length 5, the range 0 to 5 passes, while 2 to 6 resets the manager
                        // and returns false.
                        if (Math.min(start, end) >= 0 &&
                            Math.max(start, end) <= fieldState.I.a.s_3.length
                        ) {
                            // A non-empty range from mapped offsets calls h(true). An empty range,
                            // or original offsets, instead gets t(false) and q(None).
                            if (!isOriginal && start != end) {
                                fieldState.M.h(true)
                            } else {
                                val manager = fieldState.M
                                manager.t(false)
                                manager.q(O.M_2.None)
                            }
                            val onValueChange = fieldState.J.v
                            val text = fieldState.I.a
                            val range = app.serialization.E_2.b(start, end)
                            onValueChange.invoke(o1.t_2(text, range, null))
                        } else {
                            val manager = fieldState.M
                            manager.t(false)
                            manager.q(O.M_2.None)
                            success = false
                        }
                    } else {
                        success = false
                    }
                } else {
                    success = false
                }
                success
            }
            4 -> {
                val modifier = first as y0.p_2
                val composer = second as k0.r_2
                // Kinds 4 and 5 differ in four ways: the group key, the capture type, the A.L_2
                // kind (23 or 24) and the last argument to Z.o0_2 (0 or 2). A change to one
                // usually needs the same change in the other.
                composer.X(-1914520728)
                val density = composer.j(Z0.k0_2.h) as v1.c_2
                var sizeState = composer.L()
                if (sizeState === empty) {
                    // The size state is created once, starting from v1.l(0L). The position
                    // provider and the size updater share it, so both see the same value.
                    sizeState = k0.s_2.y(v1.l(0L))
                    composer.i0(sizeState)
                }
                val size = sizeState as k0.a0_2
                val handle = capture as Z.l0_2
                val handleChanged = composer.h(handle)
                var positionProvider = composer.L()
                // The provider is rebuilt when the handle changes and the updater when the density
                // changes. B.j_2 then combines both onto the incoming modifier.
                if (handleChanged || positionProvider === empty) {
                    positionProvider = A.L_2(23, handle, size)
                    composer.i0(positionProvider)
                }
                val position = positionProvider as Function0<Any?>
                val densityChanged = composer.f(density)
                var sizeUpdater = composer.L()
                if (densityChanged || sizeUpdater === empty) {
                    sizeUpdater = Z.o0_2(density, size, 0)
                    composer.i0(sizeUpdater)
                }
                val onSize = sizeUpdater as Function1<Any?, Any?>
                val composed = y0.a_2.a(modifier, B.j_2(position, onSize))
                composer.p(false)
                composed
            }
            5 -> {
                val modifier = first as y0.p_2
                val composer = second as k0.r_2
                composer.X(1980580247)
                val density = composer.j(Z0.k0_2.h) as v1.c_2
                var sizeState = composer.L()
                if (sizeState === empty) {
                    sizeState = k0.s_2.y(v1.l(0L))
                    composer.i0(sizeState)
                }
                val size = sizeState as k0.a0_2
                val manager = capture as Z.F0_2
                val managerChanged = composer.h(manager)
                var positionProvider = composer.L()
                if (managerChanged || positionProvider === empty) {
                    positionProvider = A.L_2(24, manager, size)
                    composer.i0(positionProvider)
                }
                val position = positionProvider as Function0<Any?>
                val densityChanged = composer.f(density)
                var sizeUpdater = composer.L()
                if (densityChanged || sizeUpdater === empty) {
                    sizeUpdater = Z.o0_2(density, size, 2)
                    composer.i0(sizeUpdater)
                }
                val onSize = sizeUpdater as Function1<Any?, Any?>
                val composed = y0.a_2.a(modifier, B.j_2(position, onSize))
                composer.p(false)
                composed
            }
            6 -> {
                // Kind 6 takes an argument's index, name and type and extends the route held by
                // builder.
                val index = first as Int
                val argName = second as String
                val navType = third as Y3.I_2
                val builder = capture as b9.s_2
                // Arguments with a default-less, non-optional type go into the path; the rest into the query.
                val ordinal = (if (navType !is Y3.e_2 && !(builder.t as qc.a_2).descriptor.j(index)) c4.f_2.PATH
                else c4.f_2.QUERY).ordinal
                // Ordinal 0 appends "/" plus the formatted segment to builder.u, which must
                // already hold a String. Ordinal 1 adds a query entry whose value is the name in
                // braces, so id gives {id}.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw A5.h_2(0, 0)
                    }
                    builder.i(argName, "{" + argName + "}")
                } else {
                    val segment = K1.g_2.g('}', "{", argName)
                    builder.u = (builder.u as String) + "/" + segment
                }
                unit
            }
            7 -> {
                // Kind 7 passes the throwable, which may be null, straight to the captured O.r0_2.
                val error = first as Throwable?
                (capture as O.r0_2).invoke(error)
                unit
            }
            8 -> {
                (capture as lc.h_2).d()
                unit
            }
            9 -> {
                val composer = second as k0.r_2
                val flags = third as Int
                // changed is false only when bit 4 of flags is set and bit 0 is clear: flags 16
                // gives false, while 0, 1 or 17 give true. Bit 0 also goes to composer.O, whose
                // answer selects between ae.y0_2.b and R().
                val changed = (flags and 0x11) != 16
                val skipBit = flags and 1
                if (composer.O(skipBit, changed)) {
                    ae.y0_2.b((capture as wd.t_2).a, composer, 0)
                } else {
                    composer.R()
                }
                unit
            }
            10 -> {
                val composer = second as k0.r_2
                val flags = third as Int
                val changed = (flags and 0x11) != 16
                val skipBit = flags and 1
                if (composer.O(skipBit, changed)) {
                    ae.z0_2.b(capture as wd.w_2, composer, 0)
                } else {
                    composer.R()
                }
                unit
            }
            else -> {
                // Every remaining kind uses the same flag test. It passes a modifier made by
                // G.d_2.D from y0.m_2.b, together with the capture, to ae.z0_2.c.
                val composer = second as k0.r_2
                val flags = third as Int
                val changed = if ((flags and 0x11) != 16) true else disabled
                val skipBit = flags and 1
                if (composer.O(skipBit, changed)) {
                    ae.z0_2.c(G.d_2.D(y0.m_2.b, 0.0f, 0.0f, 180, 0.0f, 11), capture as wd.x_2, composer, 6)
                } else {
                    composer.R()
                }
                unit
            }
        }
    }
}

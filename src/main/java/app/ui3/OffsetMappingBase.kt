package app.ui3

import C.q1_2
import a0.n1_2
import a0.o1_2
import k0.e1_2

/**
 * Maps positions between original and transformed indices; -1 stands for "no position" in every
 * method here.
 */
abstract class OffsetMappingBase : l1.d_2 {
	abstract fun originalToTransformed(index: Int): Int

	override fun h(index: Int): Int = transformedToOriginal(index)

	override fun i(index: Int): Int = originalToTransformed(index)

	abstract fun transformedToOriginal(index: Int): Int

	// Steps forward twice; gives up when either step has no result.
	override fun x(index: Int): Int {
		val result = originalToTransformed(index)
		if (result == -1) return -1
		// The second step's result is thrown away and only tested for -1. If
		// originalToTransformed(3) = 5 but originalToTransformed(5) = -1, x(3) gives -1.
		if (originalToTransformed(result) == -1) return -1
		return result
	}

	// Steps backward twice; gives up when either step has no result.
	override fun y(index: Int): Int {
		val result = transformedToOriginal(index)
		if (result == -1) return -1
		if (transformedToOriginal(result) == -1) return -1
		return result
	}

	companion object {
		@JvmField
		var _playRegular: L0.f_2? = null

		fun LayoutRowContent(
			changed: Int, changed1: Int, scrollEffect: A.x_2, scrollBehavior: C.U_2,
			content: Ea.k<*, *>, verticalArrangement: G.j_2, contentPadding: G.E0_2,
			state: I.B_2, composer: k0.m_2, horizontalAlignment: y0.f_2, modifier: y0.p_2, scrollEnabled: Boolean,
		) {
			val impl = composer as k0.r_2
			impl.Z(924924659)
			// Changed-flags for every parameter; the body is skipped when none of them changed.
			var dirty: Int
			// Each parameter owns one 3-bit slot in dirty. When the caller leaves a slot zero, it
			// is filled with 4 or 2 (shifted into place) from the check.
			if ((changed and 6) == 0) {
				dirty = (if (impl.f(modifier)) 4 else 2) or changed
			} else {
				dirty = changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.f(state)) 32 else 16)
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or (if (impl.f(contentPadding)) 256 else 128)
			}
			val unchangedBit = 1024
			if ((changed and 0xc00) == 0) {
				dirty = dirty or (if (impl.g(false)) 2048 else 1024)
			}
			if ((changed and 0x6000) == 0) {
				dirty = dirty or (if (impl.g(true)) 16384 else 8192)
			}
			if ((0x30000 and changed) == 0) {
				dirty = dirty or (if (impl.f(scrollBehavior)) 131072 else 65536)
			}
			if ((changed and 0x180000) == 0) {
				dirty = dirty or (if (impl.g(scrollEnabled)) 1048576 else 524288)
			}
			if ((changed and 0xc00000) == 0) {
				dirty = dirty or (if (impl.f(scrollEffect)) 8388608 else 4194304)
			}
			if ((changed and 0x6000000) == 0) {
				// This slot is always set to its second value without any check.
				dirty = dirty or 0x2000000
			}
			if ((changed and 0x30000000) == 0) {
				dirty = dirty or (if (impl.f(horizontalAlignment)) 536870912 else 268435456)
			}
			// 0x1b0 fills both low bits of the 0x30 and 0x180 slots, so those two are never
			// checked here.
			var dirty1 = (if ((changed1 and 6) == 0) changed1 or (if (impl.f(verticalArrangement)) 4 else 2) else changed1) or 0x1b0
			if ((changed1 and 0xc00) == 0) {
				dirty1 = dirty1 or (if (impl.h(content)) 2048 else unchangedBit)
			}
			// 0x12492493 keeps bit 0 plus one bit pattern per slot. If every slot holds 2 and bit
			// 0 is clear, the result equals 0x12492492 and the body is skipped. 0x493 against
			// 0x492 does the same for dirty1.
			if (impl.O(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x493) != 1170)) {
				impl.T()
				if ((changed and 1) != 0 && !impl.y()) {
					impl.R()
				}
				// Clears bits 25-27, the slot filled unconditionally above.
				val defaultsDirty = dirty and 0xf1ffffff.toInt()
				impl.q()
				val shifted3 = defaultsDirty shr 3
				val stateBits = shifted3 and 0xe
				// Moves the content slot of dirty1 (bits 10-12) into bits 4-6, beside the state
				// slot.
				val providerBits = stateBits or ((dirty1 shr 6) and 0x70)
				val latestContent = k0.s_2.D(content, impl)
				// Slot value 4 counts as changed outright. Only a zero slot falls back to
				// impl.f(state): (0 xor 6) = 6 > 4, but (2 xor 6) = 4 is not.
				val providerInvalid = ((providerBits and 0xe) xor 6) > 4 && impl.f(state) || (providerBits and 6) == 4
				var itemProviderRef = impl.L()
				val empty = k0.l.a
				// Rebuilt when the inputs changed or nothing is cached yet (`empty`).
				if (providerInvalid || itemProviderRef === empty) {
					val itemScope = I.c_2()
					itemScope.a = k0.g0_2(Int.MAX_VALUE)
					itemScope.b = k0.g0_2(Int.MAX_VALUE)
					val valueOwner = e1_2::class.java
					val policy = k0.e_2.v
					val contentState = k0.s_2.s(B9.I_2(latestContent, 4), policy)
					val providerState = k0.s_2.s(C.J_2(contentState, state, itemScope, 6), policy)
					itemProviderRef = I.n_2(0, 0, valueOwner, providerState, "value", "getValue()Ljava/lang/Object;")
					impl.i0(itemProviderRef)
				}
				val itemProvider = itemProviderRef as La.q_2<*>
				val shifted9 = defaultsDirty shr 9
				val scrollBits = stateBits or (shifted9 and 0x70)
				val stateChanged = ((scrollBits and 0xe) xor 6) > 4 && impl.f(state) || (scrollBits and 6) == 4
				val scrollInvalid = (((scrollBits and 0x70) xor 0x30) > 32 && impl.g(true) || (scrollBits and 0x30) == 32) or stateChanged
				var semanticStateRef = impl.L()
				if (scrollInvalid || semanticStateRef === empty) {
					semanticStateRef = I.e_2(state)
					impl.i0(semanticStateRef)
				}
				val semanticState = semanticStateRef as J.U_2
				var scopeRef = impl.L()
				// Built the first time only and never invalidated.
				if (scopeRef === empty) {
					scopeRef = k0.s_2.p(impl)
					impl.i0(scopeRef)
				}
				val coroutineScope = scopeRef as dc.B_2
				val localGraphics = impl.j(Z0.k0_2.g) as F0.z_2
				val defaultBehavior: J.F_2?
				if (!(impl.j(Z0.k0_2.v) as Boolean)) {
					defaultBehavior = J.j0_2.a
				} else {
					defaultBehavior = null
				}
				val shifted18 = dirty1 shl 18
				// Rebuilds one slot layout from both words. For example, verticalArrangement's
				// dirty1 bits 1-3 move left by 27 to 0x70000000, and horizontalAlignment's
				// 0x30000000 moves right by 9 to 0x180000.
				val policyDirty = (defaultsDirty and 0xfff0) or (shifted9 and 0x380000) or (shifted18 and 0x1c00000) or
					(shifted18 and 0xe000000) or ((dirty1 shl 27) and 0x70000000)
				val measureChanged = (((policyDirty and 0x70) xor 0x30) > 32 && impl.f(state) || (policyDirty and 0x30) == 32) or
					(((policyDirty and 0x380) xor 0x180) > 256 && impl.f(contentPadding) || (policyDirty and 0x180) == 256) or
					(((policyDirty and 0x1c00) xor 0xc00) > 2048 && impl.g(false) || (policyDirty and 0xc00) == 2048) or
					(((0xe000 and policyDirty) xor 0x6000) > 16384 && impl.g(true) || (policyDirty and 0x6000) == 16384) or impl.d(0) or
					(((policyDirty and 0x380000) xor 0x180000) > 1048576 && impl.f(horizontalAlignment) || (policyDirty and 0x180000) == 1048576) or
					(((policyDirty and 0x1c00000) xor 0xc00000) > 8388608 && impl.f(null))
				val policyChanged = (((policyDirty and 0xe000000) xor 0x6000000) > 67108864 && impl.f(null)) or measureChanged or
					(((policyDirty and 0x70000000) xor 0x30000000) > 536870912 && impl.f(verticalArrangement) || (policyDirty and 0x30000000) == 536870912) or
					impl.f(localGraphics) or impl.f(defaultBehavior)
				val cachedPolicy = impl.L()
				val measurePolicyRef: Any?
				if (!policyChanged && cachedPolicy !== empty) {
					measurePolicyRef = cachedPolicy
				} else {
					measurePolicyRef = I.p_2(state, contentPadding, itemProvider, verticalArrangement, coroutineScope, localGraphics, defaultBehavior, horizontalAlignment)
					impl.i0(measurePolicyRef)
				}
				val measurePolicy = measurePolicyRef as J.D_2
				val orientation = q1_2.Vertical
				val scrollModifier: y0.p_2
				if (scrollEnabled) {
					impl.X(-2077147368)
					val keyChanged = (((shifted3 and 0xe) xor 6) > 4 && impl.f(state) || (shifted3 and 6) == 4) or impl.d(0)
					var scrollStateRef = impl.L()
					if (keyChanged || scrollStateRef === empty) {
						scrollStateRef = I.f_2(state)
						impl.i0(scrollStateRef)
					}
					scrollModifier = J.m_2.k(scrollStateRef as I.f_2, state.o, orientation)
					impl.p(false)
				} else {
					impl.X(-2076718545)
					impl.p(false)
					scrollModifier = y0.m_2.b
				}
				J.m_2.a(
					itemProvider,
					A.K_2.v(
						J.m_2.l(modifier.j(state.l_2).j(state.m), itemProvider, semanticState, orientation, scrollEnabled)
							.j(scrollModifier).j(state.n.i),
						state, orientation, scrollEffect, scrollEnabled, scrollBehavior, state.g, null,
					),
					state.p, measurePolicy, impl, 0,
				)
			} else {
				impl.R()
			}
			val scope = impl.r()
			if (scope != null) {
				scope.d = I.b_2(modifier, state, contentPadding, scrollBehavior, scrollEnabled, scrollEffect, horizontalAlignment, verticalArrangement, content, changed, changed1)
			}
		}

		fun BorderedSurface(
			modifier: y0.p_2, enabled: Boolean,
			secondaryContent: s0.c_2?, primaryContent: s0.c_2?,
			composer: k0.m_2, changed: Int,
		) {
			var enabledState = enabled
			val impl = composer as k0.r_2
			impl.Z(1618131318)
			val dirty = (if (impl.f(modifier)) 4 else 2) or changed or 0x6db0
			if (impl.O(dirty and 1, (0x92493 and dirty) != 599186)) {
				val typography = impl.j(o1_2.b) as n1_2
				// primaryContent must not be null. A null makes createBrushLayer return null and
				// the `!!` throw.
				val primary = createBrushLayer(typography.g, ae.n0_2.d(impl), primaryContent)!!
				ae.n0_2.c(0.74f, 0.6f, impl)
				ae.n0_2.d(impl)
				val secondaryAlpha = ae.n0_2.d(impl)
				val secondary = createBrushLayer(typography.l_2, secondaryAlpha, secondaryContent)
				var semanticsAction = impl.L()
				if (semanticsAction === k0.l.a) {
					semanticsAction = X.x_2(19)
					impl.i0(semanticsAction)
				}
				val merged = g1.q_2.a(modifier, true, semanticsAction as Ea.k<*, *>)
				impl.X(-961949257)
				a0.K0_2.a.a(merged, primary, secondary, impl, 24624)
				impl.p(false)
				enabledState = true
			} else {
				impl.R()
			}
			val scope = impl.r()
			if (scope != null) {
				scope.d = Gd.j_2(modifier, enabledState, secondaryContent, primaryContent, changed)
			}
		}

		fun createBrushLayer(
			bgColor: app.serialization.N_2, borderColor: Float,
			content: s0.c_2?,
		): s0.c_2? {
			// A null content yields no layer.
			if (content == null) return null
			val lineStyle = u1.i_2(17, u1.f_2.c, 0)
			val layer = a0.m0_2(borderColor, bgColor, lineStyle, content)
			return s0.c_2(layer, -1000595778, true)
		}

		fun createSuspendContinuation(
			block: Ea.n_2<Any?, Any?, Any?>, receiver: ta.d_2<Any?>, completion: ta.d_2<Any?>,
		): ta.d_2<*> {
			// Blocks that are va.a_2 build their own continuation; the wrappers below are used
			// only for other blocks.
			if (block is va.a_2) {
				return block.create(receiver, completion)
			}
			val context = completion.context
			// This is an identity check. Only that exact context gets the wrapper without a
			// separate context argument.
			if (context === ta.j_2.r) {
				return ua.c_2(block, completion, receiver)
			}
			return ua.d_2(completion, context, block, receiver)
		}

		// Built once, then served from the cache.
		fun playRegularIcon(icons: Zd.h_2): L0.f_2 {
			val cached = _playRegular
			if (cached != null) {
				return cached
			}
			// 16 x 16 size and viewport, so the path coordinates below are in 0..16 units.
			val builder = L0.e_2("PlayRegular", 16.0f, 16.0f, 16.0f, 16.0f, 0L, 0, false, 224)
			val defaultFillType = L0.M_2.a
			val fill = F0.X_2(F0.u_2.b)
			val nodes = ArrayList<Any>(32)
			nodes.add(L0.n_2(5.243f, 2.685f))
			nodes.add(L0.A_2(13.315f))
			nodes.add(L0.m_2(12.757f, 8.0f))
			nodes.add(L0.m_2(5.243f, 2.685f))
			nodes.add(L0.j_2.c)
			L0.e_2.d(builder, nodes, 0, fill, 1.0f, 1.0f, 1.0f, 2, 1.0f)
			val icon = builder.e()
			_playRegular = icon
			return icon
		}

		/**
		 * Anything that is not a va.c_2 is returned as given.
		 */
		fun interceptedOrSelf(continuation: ta.d_2<Any?>): ta.d_2<Any?> =
			(continuation as? va.c_2)?.intercepted() ?: continuation

		fun invokeWithWrappedCompletion(
			block: Ea.n_2<Any?, Any?, Any?>, receiver: Any?, completion: ta.d_2<Any?>,
		): Any? {
			val context = completion.context
			// Same identity test on the context as in createSuspendContinuation.
			val wrapped: va.a_2 = if (context === ta.j_2.r) ua.e_2(completion) else ua.f_2(completion, context)
			return block.invoke(receiver, wrapped)
		}
	}
}

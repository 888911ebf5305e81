/*
 * Draws a switch-like row through SettingsIconTint.container and builds its track content.
 * RenderSwitch packs change bits for its arguments into two flag words and decides whether to
 * redraw. It keeps a pressed state, an offset state and a click lambda across calls, then composes
 * a SwitchContentLambda inside the container. Both composables end by registering a lambda that
 * replays them with the same arguments, CardContentLambda for RenderSwitch and SwitchTrackLambda
 * for RenderSwitchTrack.
 */
package app.compose2;

import A.S0_2;

import G.a1;

import k0.f1_2;
import k0.t0_2;

public abstract class SwitchComponents {
	// ════════════════════════════════════════════════════════════
	// COMPOSITION LOCALS
	// ════════════════════════════════════════════════════════════

	public static final f1_2 switchShape = new f1_2(new S0_2(5));

	public static final k0.C_2 switchTrackColors = new k0.C_2(new S0_2(5));

	public static final k0.C_2 switchThumbColors = new k0.C_2(new S0_2(6));

	public static final k0.C_2 switchIconColors = new k0.C_2(new S0_2(7));

	public static final float switchTrackWidth = 16;

	public static final k0.C_2 switchBorderColors = new k0.C_2(new S0_2(5));

	/**
	 * ColorSupplier.firstColor has kind 0, so this local's default is the boxed unspecified
	 * colour.
	 */
	public static final k0.C_2 switchDisabledColors = new k0.C_2(ColorSupplier.firstColor);

	static {
		// These instances are created but not stored.
		new k0.U_2(new S0_2(8));
		new k0.U_2(new S0_2(9));
	}
	// ════════════════════════════════════════════════════════════
	// MAIN COMPOSABLE
	// ════════════════════════════════════════════════════════════

	public static final void RenderSwitch(y0.p_2 modifier, s0.c_2 leadingSlot,
			s0.c_2 trailingSlot, s0.c_2 prefixSlot, s0.c_2 suffixSlot, int variant,
			long containerColor, long contentColor, a1 shape, float elevation, float borderWidth,
			boolean enabled, s0.c_2 contentSlot, k0.m_2 $composer, int changedFlags, int extraFlags) {
		k0.r_2 composer = (k0.r_2) $composer;
		composer.Z(-835664730);
		// 224640 sets both bits of the slots at 7, 10, 13 and 16 up front. The colour and shape
		// checks then set bit 20 or 19, 23 or 22, and 26 or 25.
		int changedValue = changedFlags | 224640;
		changedValue = changedValue | (composer.e(containerColor) ? 1048576 : 524288);
		changedValue = changedValue | (composer.e(contentColor) ? 8388608 : 4194304);
		changedValue = changedValue | (composer.f(shape) ? 67108864 : 33554432);
		int changeBit = extraFlags | 6;
		// Bits 1 and 2 are always set, and enabled and contentSlot are checked only when the
		// caller left their bit pairs, 4–5 and 7–8, at zero.
		if ((extraFlags & 48) == 0) {
			changeBit = changeBit | (composer.g(enabled) ? 32 : 16);
		}
		if ((extraFlags & 384) == 0) {
			changeBit = changeBit | (composer.h(contentSlot) ? 256 : 128);
		}

		int mask = changedValue & 1;
		s0.c_2 resolvedTrailing = trailingSlot;
		s0.c_2 resolvedPrefix = prefixSlot;
		s0.c_2 resolvedSuffix = suffixSlot;
		// changed is false only when bit 0 of changedValue is clear and its bits 1, 4, 7 … 28 are
		// all set, and the same holds for bits 0, 1, 4 and 7 of changeBit.
		boolean changed = (changedValue & 306783379) != 306783378 || (changeBit & 147) != 146;
		if (composer.O(mask, changed )) {
			composer.T();
			// On this branch the passed trailing, prefix and suffix slots, variant and borderWidth
			// are replaced by SettingsIconTint defaults, variant 1 and LargeSizes.bannerSize.
			if ((changedValue & 1) == 0 || (composer.y())) {
				resolvedTrailing = SettingsIconTint.defaultTrailingSlot;
				resolvedPrefix = SettingsIconTint.defaultPrefixSlot;
				resolvedSuffix = SettingsIconTint.defaultSuffixSlot;
				variant = 1;
				float defaultTrackHeight = LargeSizes.bannerSize;
				borderWidth = defaultTrackHeight;
			} else {
				composer.R();
			}

			composer.q();
			// Each of the next three blocks keeps the value composer.L() returns unless it equals
			// k0.l.a. In that case it builds a fresh value, passes it to i0 and uses that one.
			final k0.e_2 syntheticClosure = k0.l.a;
			Object rememberedPressed = composer.L();
			k0.r_2 anchor0 = composer;
			if (rememberedPressed == syntheticClosure) {
				Object cacheBlock = (k0.s_2.y((Object) null));
				anchor0.i0(cacheBlock);
				rememberedPressed = cacheBlock;
			}
			k0.a0_2 pressedState = (k0.a0_2) rememberedPressed;
			Object resetOnUnmount = composer.L();
			if (resetOnUnmount == syntheticClosure) {
				Object cacheBlock2 = (k0.s_2.y(0.0F));
				anchor0.i0(cacheBlock2);
				resetOnUnmount = cacheBlock2;
			}
			k0.a0_2 offsetState = (k0.a0_2) resetOnUnmount;
			Object modifierValue = composer.L();
			if (modifierValue == syntheticClosure) {
                final var pointerScope = pressedState;
                final var disposableCache = new StateLambda(pointerScope, 0);
                anchor0.i0(disposableCache);
                modifierValue = disposableCache;
            }
			var clickModifier = W0.A_2.o(modifier, (Ea.k) (modifierValue));
			Object containerColorValue = (Long) containerColor;
			float gap = (float) (0);
			Object contentColorValue = (Long) contentColor;
			var syntheticComposable = s0.h_2.c(1778834952, new SwitchContentLambda(enabled, pressedState, offsetState, shape, variant, contentSlot, resolvedPrefix, resolvedSuffix, elevation, borderWidth, leadingSlot, resolvedTrailing), anchor0);
			// midFlags moves bits 19–21 down to 7–9, and the second term moves bits 22–24 to
			// 13–15. For example, a true containerColor check sets bit 20, which arrives as 256.
			int midFlags = (changedValue >> 12) & 896;
			SettingsIconTint.container(clickModifier, null, ((Long) containerColorValue).longValue(), gap, ((Long) contentColorValue).longValue(), syntheticComposable, composer, 0x30000 | midFlags | ((changedValue >> 9) & 57344));
		} else {
			composer.R();
			resolvedTrailing = trailingSlot;
			resolvedPrefix = prefixSlot;
			resolvedSuffix = suffixSlot;
		}
		t0_2 endRestart = composer.r();
		if (endRestart != null) {
			// The replay gets the resolved slots but the original flag words, so it repeats the
			// same checks.
			endRestart.d = new CardContentLambda(modifier, leadingSlot, resolvedTrailing, resolvedPrefix, resolvedSuffix, variant, containerColor, contentColor, shape, elevation, borderWidth, enabled, contentSlot, changedFlags, extraFlags);
		}
	}

	public static final void RenderSwitchTrack(ToggleState toggleState, k0.a0_2 pressedState, int borderColor,
			s0.c_2 iconContent, s0.c_2 labelContent, s0.c_2 prefixContent,
			s0.c_2 trailingContent, a1 shape, float widthValue, float radiusValue,
			s0.c_2 thumbContent, k0.m_2 $composer, int changedFlags) {
		k0.r_2 composer = (k0.r_2) $composer;
		composer.Z(1960271635);
		// Each argument gets a bit pair: borderColor 8/7, labelContent 14/13, prefixContent 17/16,
		// trailingContent 20/19, shape 23/22, widthValue 26/25 and radiusValue 29/28. The higher
		// bit is set when the check returns true.
		int changedValue = changedFlags | (composer.d(borderColor) ? 256 : 128);
		changedValue = changedValue | (composer.h(labelContent) ? 16384 : 8192);
		changedValue = changedValue | (composer.h(prefixContent) ? 131072 : 65536);
		changedValue = changedValue | (composer.h(trailingContent) ? 1048576 : 524288);
		changedValue = changedValue | (composer.f(shape) ? 8388608 : 4194304);
		changedValue = changedValue | (composer.c(widthValue) ? 67108864 : 33554432);
		changedValue = changedValue | (composer.c(radiusValue) ? 536870912 : 268435456);
		int currentMask = changedValue & 306783379;
		if (composer.O(changedValue & 1, currentMask != 306783378)) {
			// Each test is true only when its slot holds exactly its higher bit, for example bits
			// 13–15 equal to 16384 for labelContent.
			final var changedMask = (changedValue & 57344) == 16384;
			final var changeBit = (changedValue & 896) == 256;
			final var changed = (changedValue & 458752) == 131072;
			final var hasBitFlags = (changedValue & 3670016) == 1048576;
			final var hasBit = (changedValue & 29360128) == 8388608;
			final var mask = (changedValue & 234881024) == 67108864;
			final var changedFlags2 = (changedValue & 1879048192) == 536870912;
			Object cacheBlock2 = composer.L();
			// Rebuilding depends only on these seven tests and the k0.l.a sentinel. iconContent,
			// toggleState, pressedState and thumbContent take no part in it.
			if ((mask | changedMask | changed | hasBit | hasBitFlags | changeBit | changedFlags2) || cacheBlock2 == k0.l.a) {
				final var resetOnUnmount = new SwitchTrackLambda(iconContent, pressedState, prefixContent, trailingContent, borderColor, shape, thumbContent, toggleState, widthValue, radiusValue, labelContent);
				composer.i0(resetOnUnmount);
				cacheBlock2 = resetOnUnmount;
			}
			W0.A_2.c(null, (Ea.n_2) cacheBlock2, composer, 0, 1);
		} else {
			composer.R();
		}
		t0_2 restartScope = composer.r();
		if (restartScope != null) {
			// The replay uses SwitchTrackLambda's other constructor, with toggleState first and
			// the original changedFlags.
			restartScope.d = new SwitchTrackLambda(toggleState, pressedState, borderColor, iconContent, labelContent, prefixContent, trailingContent, shape, widthValue, radiusValue, thumbContent, changedFlags);
		}
	}
}

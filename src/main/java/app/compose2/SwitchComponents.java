package app.compose2;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.FabPlacement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.layout.SubcomposeLayoutKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the composition locals and the two switch composables. Several locals share
 * DefaultValueFactory arguments, so their initial values come from the same factory kinds.
 */
public abstract class SwitchComponents {
	// ════════════════════════════════════════════════════════════
	// COMPOSITION LOCALS
	// ════════════════════════════════════════════════════════════

	public static final ProvidableCompositionLocal<FabPlacement> switchShape = new StaticProvidableCompositionLocal(new DefaultValueFactory(5));

	public static final ProvidableCompositionLocal switchTrackColors = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new DefaultValueFactory(5));

	public static final ProvidableCompositionLocal switchThumbColors = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new DefaultValueFactory(6));

	public static final ProvidableCompositionLocal switchIconColors = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new DefaultValueFactory(7));

	public static final float switchTrackWidth = 16;

	public static final ProvidableCompositionLocal switchBorderColors = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), new DefaultValueFactory(5));

	public static final ProvidableCompositionLocal switchDisabledColors = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), ColorSupplier.firstColor);

	static {
		// These instances are created but not stored.
		CompositionLocalKt.compositionLocalWithComputedDefaultOf(new DefaultValueFactory(8));
		CompositionLocalKt.compositionLocalWithComputedDefaultOf(new DefaultValueFactory(9));
	}
	// ════════════════════════════════════════════════════════════
	// MAIN COMPOSABLE
	// ════════════════════════════════════════════════════════════

	public static final void RenderSwitch(Modifier modifier, ComposableLambda leadingSlot,
			ComposableLambda trailingSlot, ComposableLambda prefixSlot, ComposableLambda suffixSlot, int variant,
			long containerColor, long contentColor, WindowInsets shape, float elevation, float borderWidth,
			boolean enabled, ComposableLambda contentSlot, Composer $composer, int changedFlags, int extraFlags) {
		Composer composer = $composer;
		composer.startRestartGroup(-835664730);
		// Each pair of constants sets the higher bit when the composer reports the argument as
		// differing and the lower bit otherwise. The ORed constants pre-fill the groups that are
		// never probed.
		int changedValue = changedFlags | 224640;
		changedValue = changedValue | (composer.changed(containerColor) ? 1048576 : 524288);
		changedValue = changedValue | (composer.changed(contentColor) ? 8388608 : 4194304);
		changedValue = changedValue | (composer.changed(shape) ? 67108864 : 33554432);
		int changeBit = extraFlags | 6;
		// enabled and contentSlot are probed only when the caller left their bit groups empty.
		// Otherwise the caller's bits are kept as they are.
		if ((extraFlags & 48) == 0) {
			changeBit = changeBit | (composer.changed(enabled) ? 32 : 16);
		}
		if ((extraFlags & 384) == 0) {
			changeBit = changeBit | (composer.changedInstance(contentSlot) ? 256 : 128);
		}

		int mask = changedValue & 1;
		ComposableLambda resolvedTrailing = trailingSlot;
		ComposableLambda resolvedPrefix = prefixSlot;
		ComposableLambda resolvedSuffix = suffixSlot;
		// The body may be skipped only when every group reads the "same" pattern, 306783378 and
		// 146. Any other value makes it run.
		boolean changed = (changedValue & 306783379) != 306783378 || (changeBit & 147) != 146;
		if (composer.shouldExecute(changed, mask)) {
			composer.startDefaults();
			// Defaults for the trailing, prefix and suffix slots, variant and borderWidth apply
			// when the low bit is clear or composer.y() is true. Otherwise the passed values stay.
			if ((changedValue & 1) == 0 || (composer.getDefaultsInvalid())) {
				resolvedTrailing = SettingsIconTint.defaultTrailingSlot;
				resolvedPrefix = SettingsIconTint.defaultPrefixSlot;
				resolvedSuffix = SettingsIconTint.defaultSuffixSlot;
				variant = 1;
				float defaultTrackHeight = LargeSizes.bannerSize;
				borderWidth = defaultTrackHeight;
			} else {
				composer.skipToGroupEnd();
			}

			composer.endDefaults();
			final Object syntheticClosure = Composer.Companion.getEmpty();
			// Three remembered slots are read in a fixed order: pressed state (starts null),
			// offset state (starts 0), then the modifier lambda over the pressed state. Composer.Empty
			// marks an empty slot. Changing the order would misread slots that were stored
			// earlier.
			Object rememberedPressed = composer.rememberedValue();
			Composer anchor0 = composer;
			if (rememberedPressed == syntheticClosure) {
				Object cacheBlock = (SnapshotStateKt.mutableStateOf((Object) null, SnapshotStateKt.structuralEqualityPolicy()));
				anchor0.updateRememberedValue(cacheBlock);
				rememberedPressed = cacheBlock;
			}
			MutableState pressedState = (MutableState) rememberedPressed;
			Object resetOnUnmount = composer.rememberedValue();
			if (resetOnUnmount == syntheticClosure) {
				Object cacheBlock2 = (SnapshotStateKt.mutableStateOf(0.0F, SnapshotStateKt.structuralEqualityPolicy()));
				anchor0.updateRememberedValue(cacheBlock2);
				resetOnUnmount = cacheBlock2;
			}
			MutableState offsetState = (MutableState) resetOnUnmount;
			Object modifierValue = composer.rememberedValue();
			if (modifierValue == syntheticClosure) {
                final var pointerScope = pressedState;
                final var disposableCache = new StateLambda(pointerScope, 0);
                anchor0.updateRememberedValue(disposableCache);
                modifierValue = disposableCache;
            }
			var clickModifier = OnGloballyPositionedModifierKt.onGloballyPositioned(modifier, (Function1) (modifierValue));
			Object containerColorValue = (Long) containerColor;
			float gap = (float) (0);
			Object contentColorValue = (Long) contentColor;
			// The content gets the resolved slots, variant and borderWidth, so the defaults reach
			// it.
			var syntheticComposable = ComposableLambdaKt.rememberComposableLambda(1778834952, true, new SwitchContentLambda(enabled, pressedState, offsetState, shape, variant, contentSlot, resolvedPrefix, resolvedSuffix, elevation, borderWidth, leadingSlot, resolvedTrailing), anchor0, 54);
			// The shifts move the colour bits to the container's positions. For example, 1048576
			// >> 12 = 256, which falls inside 896, and 8388608 >> 9 = 16384, which falls inside
			// 57344.
			int midFlags = (changedValue >> 12) & 896;
			SettingsIconTint.container(clickModifier, null, ((Long) containerColorValue).longValue(), gap, ((Long) contentColorValue).longValue(), syntheticComposable, composer, 0x30000 | midFlags | ((changedValue >> 9) & 57344));
		} else {
			composer.skipToGroupEnd();
			resolvedTrailing = trailingSlot;
			resolvedPrefix = prefixSlot;
			resolvedSuffix = suffixSlot;
		}
		// The restart lambda captures the resolved values, including the defaulted variant and
		// borderWidth.
		ScopeUpdateScope endRestart = composer.endRestartGroup();
		if (endRestart != null) {
			endRestart.updateScope(new CardContentLambda(modifier, leadingSlot, resolvedTrailing, resolvedPrefix, resolvedSuffix, variant, containerColor, contentColor, shape, elevation, borderWidth, enabled, contentSlot, changedFlags, extraFlags));
		}
	}

	/**
	 * The track lambda is cached in the composer. It is rebuilt only when borderColor,
	 * labelContent, prefixContent, trailingContent, shape, widthValue or radiusValue differ, or
	 * when the slot is empty. A change to the other arguments alone keeps the cached lambda.
	 */
	public static final void RenderSwitchTrack(ToggleState toggleState, MutableState pressedState, int borderColor,
			ComposableLambda iconContent, ComposableLambda labelContent, ComposableLambda prefixContent,
			ComposableLambda trailingContent, WindowInsets shape, float widthValue, float radiusValue,
			ComposableLambda thumbContent, Composer $composer, int changedFlags) {
		Composer composer = $composer;
		composer.startRestartGroup(1960271635);
		int changedValue = changedFlags | (composer.changed(borderColor) ? 256 : 128);
		changedValue = changedValue | (composer.changedInstance(labelContent) ? 16384 : 8192);
		changedValue = changedValue | (composer.changedInstance(prefixContent) ? 131072 : 65536);
		changedValue = changedValue | (composer.changedInstance(trailingContent) ? 1048576 : 524288);
		changedValue = changedValue | (composer.changed(shape) ? 8388608 : 4194304);
		changedValue = changedValue | (composer.changed(widthValue) ? 67108864 : 33554432);
		changedValue = changedValue | (composer.changed(radiusValue) ? 536870912 : 268435456);
		// 306783379 selects the paired bits of every probed argument. Skipping needs all of them
		// to equal 306783378.
		int currentMask = changedValue & 306783379;
		if (composer.shouldExecute(currentMask != 306783378, changedValue & 1)) {
			// Each flag tests one argument's "changed" bit. For example, (changedValue & 57344) ==
			// 16384 matches the labelContent probe two lines above the mask.
			final var changedMask = (changedValue & 57344) == 16384;
			final var changeBit = (changedValue & 896) == 256;
			final var changed = (changedValue & 458752) == 131072;
			final var hasBitFlags = (changedValue & 3670016) == 1048576;
			final var hasBit = (changedValue & 29360128) == 8388608;
			final var mask = (changedValue & 234881024) == 67108864;
			final var changedFlags2 = (changedValue & 1879048192) == 536870912;
			Object cacheBlock2 = composer.rememberedValue();
			if ((mask | changedMask | changed | hasBit | hasBitFlags | changeBit | changedFlags2) || cacheBlock2 == Composer.Companion.getEmpty()) {
				final var resetOnUnmount = new ScaffoldContent(iconContent, pressedState, prefixContent, trailingContent, borderColor, shape, thumbContent, toggleState, widthValue, radiusValue, labelContent);
				composer.updateRememberedValue(resetOnUnmount);
				cacheBlock2 = resetOnUnmount;
			}
			SubcomposeLayoutKt.SubcomposeLayout(null, (Function2) cacheBlock2, composer, 0, 1);
		} else {
			composer.skipToGroupEnd();
		}
		ScopeUpdateScope restartScope = composer.endRestartGroup();
		if (restartScope != null) {
			restartScope.updateScope((Function2) new ScaffoldContent(toggleState, pressedState, borderColor, iconContent, labelContent, prefixContent, trailingContent, shape, widthValue, radiusValue, thumbContent, changedFlags));
		}
	}
}

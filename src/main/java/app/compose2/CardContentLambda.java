package app.compose2;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart callback that calls RenderSwitch again with the captured arguments. RenderSwitch stores
 * it on its restart scope, so every field has to match a RenderSwitch parameter.
 */
public final class CardContentLambda implements Function2 {
	public CardContentLambda(Modifier modifier, ComposableLambda leadingSlot, ComposableLambda trailingSlot,
			ComposableLambda prefixSlot, ComposableLambda suffixSlot, int variant, long containerColor,
			long contentColor, WindowInsets shape, float elevation, float borderWidth,
			boolean enabled, ComposableLambda contentSlot, int changedFlags, int extraFlags) {
		this.modifier = modifier;
		this.leadingSlot = leadingSlot;
		this.trailingSlot = trailingSlot;
		this.prefixSlot = prefixSlot;
		this.suffixSlot = suffixSlot;
		this.variant = variant;
		this.containerColor = containerColor;
		this.contentColor = contentColor;
		this.shape = shape;
		this.elevation = elevation;
		this.borderWidth = borderWidth;
		this.enabled = enabled;
		this.contentSlot = contentSlot;
		this.changedFlags = extraFlags;
	}

	public final Modifier modifier;
	public final ComposableLambda leadingSlot;
	public final ComposableLambda trailingSlot;
	public final ComposableLambda prefixSlot;
	public final ComposableLambda suffixSlot;
	public final int variant;
	public final long containerColor;
	public final long contentColor;
	public final WindowInsets shape;
	public final float elevation;
	public final float borderWidth;
	public final boolean enabled;
	public final ComposableLambda contentSlot;
	public final int changedFlags;

	@Override
	public Object invoke(Object $composer, Object intChangeBit) {
		Composer composer = (Composer) $composer;
		((Integer) intChangeBit).intValue();
		// The incoming change bits are read and discarded. RenderSwitch always gets a fixed first
		// flag word plus the stored flags, each passed through updateChangedFlags.
		int changedValue = RecomposeScopeImplKt.updateChangedFlags(805306423);
		int changeBit = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
		SwitchComponents.RenderSwitch(modifier, leadingSlot, trailingSlot, prefixSlot, suffixSlot, variant, containerColor, contentColor, shape, elevation, borderWidth, enabled, contentSlot, composer, changedValue, changeBit);
		return Unit.INSTANCE;
	}
}

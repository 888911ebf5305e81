/*
 * Holds every argument of SwitchComponents.RenderSwitch so the same call can be made again later
 * with a new composer. RenderSwitch builds one at its end from the slot values it resolved and
 * stores it in the d field of the object its r() call returns. invoke replays the call and returns
 * coroutines.C_2.a.
 */
package app.compose2;

import G.a1;

public final class CardContentLambda implements Ea.n_2 {
	public CardContentLambda(y0.p_2 modifier, s0.c_2 leadingSlot, s0.c_2 trailingSlot,
			s0.c_2 prefixSlot, s0.c_2 suffixSlot, int variant, long containerColor,
			long contentColor, a1 shape, float elevation, float borderWidth,
			boolean enabled, s0.c_2 contentSlot, int changedFlags, int extraFlags) {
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
		// changedFlags takes the value of the extraFlags argument, and invoke hands it back
		// through k0.s_2.I as RenderSwitch's final parameter.
		this.changedFlags = extraFlags;
	}

	public final y0.p_2 modifier;
	public final s0.c_2 leadingSlot;
	public final s0.c_2 trailingSlot;
	public final s0.c_2 prefixSlot;
	public final s0.c_2 suffixSlot;
	public final int variant;
	public final long containerColor;
	public final long contentColor;
	public final a1 shape;
	public final float elevation;
	public final float borderWidth;
	public final boolean enabled;
	public final s0.c_2 contentSlot;
	public final int changedFlags;

	@Override
	public Object invoke(Object $composer, Object intChangeBit) {
		k0.m_2 composer = (k0.m_2) $composer;
		((Integer) intChangeBit).intValue();
		// The first flag word is always k0.s_2.I(805306423), whatever flags were captured.
		int changedValue = k0.s_2.I(805306423);
		int changeBit = k0.s_2.I(changedFlags);
		SwitchComponents.RenderSwitch(modifier, leadingSlot, trailingSlot, prefixSlot, suffixSlot, variant, containerColor, contentColor, shape, elevation, borderWidth, enabled, contentSlot, composer, changedValue, changeBit);
		return coroutines.C_2.a;
	}
}

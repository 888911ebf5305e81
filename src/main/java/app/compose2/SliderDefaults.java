/*
 * Holds fixed slider sizes and builds a SliderColors from two caller colours and the
 * SettingsItemData that composer.j returns for SwipeStyles.localStyle. Bits of diroffs decide
 * whether the caller's thumb and active-tick colours are replaced by computed ones.
 */
package app.compose2;

import app.style.SettingsItemData;
import app.style.SwipeStyles;

import k0.f1_2;

public abstract class SliderDefaults {
	// -------------------------------------------------------------------------
	// DEFAULTS
	// -------------------------------------------------------------------------
	public static final float thumbWidth = 4;

	public static final float trackHeight = 51;

	public static final float tickSize = 31;

	public static final N.d_2 defaultTrackColors = N.e_2.a;

	// -------------------------------------------------------------------------
	// DEFAULT COLORS — produces SliderColors with all properties filled
	// -------------------------------------------------------------------------
	public static SliderColors defaultSliderColors(long thumbColor, long activeTickColor, k0.m_2 composer0, int diroffs) {
		long thumbColor1 = thumbColor;
		final var sliderAnchor = (k0.r_2) composer0;
		long activeTickColor1 = activeTickColor;
		final var composer = (k0.r_2) composer0;
		// Bit 2 (value 4) swaps in a thumb colour from F0.B_2.e, choosing one of two RGB triples
		// by the style's isDark flag. With the bit clear the caller's thumbColor is kept.
		if ((diroffs & 4) != 0) {
			f1_2 local0 = SwipeStyles.localStyle;
			Object provided = sliderAnchor.j(local0);
			token: {
				if (((SettingsItemData) provided).isDark) {
					thumbColor1 = F0.B_2.e(48, 209, 88);
					break token;
				}
				thumbColor1 = F0.B_2.e(52, 199, 89);
			}
		}
		f1_2 local = SwipeStyles.localStyle;
		Object providedValue = composer.j(local);
		long defaultTrackColors = ((SettingsItemData) providedValue).surfaceColor;
		long secondaryDefaults = defaultTrackColors;
		// Bit 4 (value 16) replaces activeTickColor with a fixed colour at 0.33 opacity via
		// F0.u_2.b. For example, diroffs 20 replaces both colours and 0 keeps both.
		if ((diroffs & 16) != 0) {
			float opacity = (float) (0.33F);
			long target = F0.B_2.d(4286545791L);
			activeTickColor1 = F0.u_2.b(opacity, target);
		}
		final var sliderDefaults = thumbColor1;
		final var sliderDefaults2 = F0.u_2.b((float) (0.33F), sliderDefaults);
		// containerColor and contentColor get F0.u_2.d. trackColor, inactiveTrackColor, focusColor
		// and errorColor get the style's surfaceColor. activeTickColor and pressedColor get the
		// resolved tick colour, and disabledColor gets the thumb colour at 0.33 opacity.
		return new SliderColors(F0.u_2.d, F0.u_2.d, thumbColor1, secondaryDefaults, activeTickColor1, secondaryDefaults, sliderDefaults2, secondaryDefaults, activeTickColor1, secondaryDefaults);
	}
}

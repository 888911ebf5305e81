/*
 * Builds LinkColors from the SettingsItemData that composer.j returns for SwipeStyles.localStyle.
 * It also offers a composable indicator that calls BackgroundBox.drawBackground and registers a
 * ComposeLambda2 for replay.
 */
package app.compose2;

import app.style.SettingsItemData;
import app.style.SwipeStyles;

import k0.f1_2;
import k0.t0_2;

public final class TextFieldDefaults {
	public static final TextFieldDefaults INSTANCE = new TextFieldDefaults();

	// -------------------------------------------------------------------------
	// DEFAULT COLORS
	// -------------------------------------------------------------------------
	public static LinkColors textFieldColors(long primary, k0.m_2 $composer, int changed) {
		k0.r_2 composer0 = (k0.r_2) $composer;
		long parentResult = primary;
		// Bit 0 of changed replaces the caller's primary with the style's accentColor. With the
		// bit clear, primary is used as given.
		if ((changed & 1) != 0) {
			f1_2 local0 = SwipeStyles.localStyle;
			Object providedValue = composer0.j(local0);
			token: {
				parentResult = ((SettingsItemData) providedValue).accentColor;
			}
		}
		long verb = F0.u_2.g;
		long parentResult1 = verb;
		f1_2 local1 = SwipeStyles.localStyle;
		Object providedValue1 = composer0.j(local1);
		long outputBottomUp = ((SettingsItemData) providedValue1).textColor;
		f1_2 local2 = SwipeStyles.localStyle;
		Object providedValue2 = composer0.j(local2);
		long outputTopDown = ((SettingsItemData) providedValue2).secondaryTextColor;
		f1_2 local3 = SwipeStyles.localStyle;
		Object providedValue3 = composer0.j(local3);
		long outputTopDown2 = ((SettingsItemData) providedValue3).textColor;
		// secondary is the fixed F0.u_2.g, tertiary and errorColor both get the style's textColor,
		// and disabled gets its secondaryTextColor.
		return new LinkColors(parentResult, parentResult1, outputBottomUp, outputTopDown, outputTopDown2);
	}

	public final void renderIndicator(k0.m_2 $composer, int changed) {
		k0.r_2 composer0 = (k0.r_2) $composer;
		composer0.Z(864181202);
		int disabledValue = (changed & 1);
		// Both arguments come from bit 0, so changed 0 passes 0 and false, and changed 1 passes 1
		// and true.
		if (composer0.O(disabledValue, disabledValue != 0)) {
			BackgroundBox.drawBackground(null, 0L, composer0, 0);
		} else {
			composer0.R();
		}
		t0_2 endRestart = composer0.r();
		if (endRestart != null) {
			endRestart.d = new ComposeLambda2(changed, 1, this);
		}
	}
}

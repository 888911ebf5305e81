/*
 * Builds the default SettingsItemData from the ColorPalette colors and declares a static
 * composition local for that type.
 */
package app.style;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import app.content.DefaultValueFactory;

public abstract class SwipeStyles {
	public static final SettingsItemData defaultBehavior;
	public static final ProvidableCompositionLocal<SettingsItemData> defaultCache;

	static {
		// Reading ColorPalette here runs its static initializer first, so every color below
		// already holds its final value.
		long primary = ColorPalette.primary;
		long onPrimary = ColorPalette.onPrimary;
		long secondary = ColorPalette.secondary;
		long tertiary = ColorPalette.tertiary;
		long error = ColorPalette.error;
		long surface = ColorPalette.surface;
		long surfaceVariant = ColorPalette.surfaceVariant;
		// The palette colors go in as the seven longs after the leading false flag, in this fixed
		// order.
		defaultBehavior = new SettingsItemData(false, primary, onPrimary, secondary, tertiary, error, surface, surfaceVariant);
		// When no value is provided, the composition local's default comes from a
		// DefaultValueFactory built with selector 19.
		defaultCache = new StaticProvidableCompositionLocal(new DefaultValueFactory(19));
	}
}

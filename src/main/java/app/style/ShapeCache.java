/*
 * Static composition local typed to SettingsItemIcon; when nothing provides a value, its default
 * comes from a DefaultValueFactory built with selector 20.
 */
package app.style;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import app.content.DefaultValueFactory;

public abstract class ShapeCache {
	public static final ProvidableCompositionLocal<SettingsItemIcon> shapeCache = new StaticProvidableCompositionLocal(new DefaultValueFactory(20));
}

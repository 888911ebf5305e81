/*
 * Static composition local typed to TextStyles; when nothing provides a value, its default comes
 * from a DefaultValueFactory built with selector 21.
 */
package app.style;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import app.content.DefaultValueFactory;

public abstract class IconCache {
	public static final ProvidableCompositionLocal<TextStyles> iconCache = new StaticProvidableCompositionLocal(new DefaultValueFactory(21));
}

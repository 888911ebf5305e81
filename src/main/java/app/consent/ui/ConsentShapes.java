/*
 * Exposes a static composition local typed as ConsentTheme, whose default comes from
 * DefaultValueFactory with code 23.
 */
package app.consent.ui;

import app.content.DefaultValueFactory;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ConsentShapes {
    public static final ProvidableCompositionLocal<ConsentTheme> localProvider = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory(23));
}

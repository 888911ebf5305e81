/*
 * Exposes a static composition local typed as ConsentColors, whose default comes from
 * DefaultValueFactory with code 22.
 */
package app.consent.ui;

import app.content.DefaultValueFactory;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ConsentTypography {
    public static final ProvidableCompositionLocal<ConsentColors> localProvider = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory(22));
}

/*
 * Exposes a static composition local typed as ConsentTypography2, whose default comes from
 * DefaultValueFactory with code 24.
 */
package app.consent.ui;

import app.content.DefaultValueFactory;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ConsentElevation {
    public static final ProvidableCompositionLocal<ConsentTypography2> localProvider = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory(24));
}

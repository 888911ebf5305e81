/*
 * Holds two composition locals, each with a default from a DefaultValueFactory built with its own
 * int: a static one and one whose default is computed.
 */
package app.compose2;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class ThemeLocals {

    public static final ProvidableCompositionLocal typographyLocal;

    public static final ProvidableCompositionLocal spacingLocal;

    static {
        // Both locals are created once at class load, each from its own DefaultValueFactory default.
        DefaultValueFactory typographyDefault = new DefaultValueFactory(13);
        typographyLocal = new StaticProvidableCompositionLocal(typographyDefault);
        DefaultValueFactory spacingDefault = new DefaultValueFactory(14);
        // With a computed default, reading spacingLocal where nothing has been provided evaluates
        // the factory at that read.
        spacingLocal = CompositionLocalKt.compositionLocalWithComputedDefaultOf(spacingDefault);
    }

}

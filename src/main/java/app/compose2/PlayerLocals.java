package app.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class PlayerLocals {
    public static final ProvidableCompositionLocal themeLocal;
    public static final ProvidableCompositionLocal themeProvider;

    static {
        // Built once when the class loads. getThemeColors casts what it reads for themeLocal, so
        // the value it yields must be a ProvidableCompositionLocal.
        DefaultValueFactory themeDefault = new DefaultValueFactory(12);
        themeLocal = new StaticProvidableCompositionLocal(themeDefault);
        DefaultValueFactory providerDefault = DefaultValueFactory.theme;
        themeProvider = CompositionLocalKt.compositionLocalWithComputedDefaultOf(providerDefault);
    }

    public static final ProvidableCompositionLocal getThemeColors(Composer composer) {
        ProvidableCompositionLocal local = PlayerLocals.themeLocal;
        return (ProvidableCompositionLocal) composer.consume(local);
    }
}

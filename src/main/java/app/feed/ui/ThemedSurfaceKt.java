/*
 * Wraps content in a theme. ThemedSurface resolves the design system, provides it through
 * defaultProvider together with two local remappings, and renders a remembered ThemedContentLambda
 * built from preferences, uploader and content. It follows the restart-group pattern: the body may
 * be skipped when the dirty bits show nothing changed, and a restart lambda is registered at the
 * end.
 */
package app.feed.ui;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.compose2.PlayerLocals;
import app.compose2.ThemeLocals;
import app.compose2.ThemedContentLambda;
import app.content.DefaultValueFactory;
import kotlin.Triple;
import kotlin.jvm.functions.Function2;

public abstract class ThemedSurfaceKt {
    public static final ProvidableCompositionLocal<DesignSystem> defaultProvider;

    static {
        DefaultValueFactory defaultFactory = new DefaultValueFactory(18);
        defaultProvider = new StaticProvidableCompositionLocal(defaultFactory);
    }

    public static final void ThemedSurface(DesignSystem designSystem, Triple preferences, Triple uploader, ComposableLambda content, Composer composer, int changed) {
        Composer composerImpl = composer;
        composerImpl.startRestartGroup(-950604699);
        // Bit 1 is always set; preferences adds 32 if changed and 16 if not, uploader adds 256 or
        // 128, and content is never compared.
        int dirty = changed | 2 | (composerImpl.changed(preferences) ? 32 : 16) | (composerImpl.changed(uploader) ? 256 : 128);
        // 0x493 keeps bits 0, 1, 4, 7 and 10. With changed 1024 and both triples unchanged, dirty
        // is 1170, the masked value equals 1170 and the first argument is false; a changed triple
        // or a set bit 0 makes it true.
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            composerImpl.startDefaults();
            // The caller's designSystem survives only when bit 0 of changed is set and getDefaultsInvalid()
            // is false. Every other path replaces it with Material3, even a non-null argument.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                // default design system when none was supplied
                designSystem = DesignSystem.Material3;
            }
            composerImpl.endDefaults();
            // themeLocal and typographyLocal receive the LocalContentColor and LocalTextStyle
            // locals themselves, not their current values.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{defaultProvider.provides(designSystem), PlayerLocals.themeLocal.provides(ContentColorKt.getLocalContentColor()), ThemeLocals.typographyLocal.provides(TextKt.getLocalTextStyle())},
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1455554267, true, new ThemedContentLambda(preferences, uploader, content, 1), composerImpl, 54), composerImpl, 56);
        } else {
            composerImpl.skipToGroupEnd();
        }
        // Captured after the defaults step, so the restart lambda gets the design system actually
        // provided, along with the original changed value rather than dirty.
        DesignSystem usedDesignSystem = designSystem;
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        // Nothing is stored when endRestartGroup() returns null.
        if (scope != null) {
            scope.updateScope(new ComposeActionLambda(usedDesignSystem, preferences, uploader, content, changed, 0));
        }
    }
}

package app.feed.ui;

import app.compose2.PlayerLocals;
import app.compose2.ThemeLocals;
import app.content.ProvidedPolicy;
import app.io.ThemedContentLambda;
import app.prefs.Preferences;
import app.upload.Uploader;
import ui.layout.K_2;
import ui.layout.t2_2;
import k0.f1_2;
import k0.m_2;
import k0.r_2;
import k0.s0_2;
import k0.t0_2;
import s0.c_2;

public abstract class ThemedSurfaceKt {
    /**
     * This provider is built once at class load. ThemedSurface binds the resolved design system
     * through it.
     */
    public static final f1_2 defaultProvider;

    static {
        ProvidedPolicy defaultFactory = new ProvidedPolicy(18);
        defaultProvider = new f1_2(defaultFactory);
    }

    public static final void ThemedSurface(DesignSystem designSystem, Preferences preferences, Uploader uploader, c_2 content, m_2 composer, int changed) {
        r_2 composerImpl = (r_2) composer;
        composerImpl.Z(-950604699);
        // For example, with changed 0, preferences reporting true and uploader false, dirty is 2 |
        // 32 | 128 = 162.
        int dirty = changed | 2 | (composerImpl.f(preferences) ? 32 : 16) | (composerImpl.f(uploader) ? 256 : 128);
        if (composerImpl.O(dirty & 1, (dirty & 0x493) != 1170)) {
            composerImpl.T();
            // The caller's designSystem survives only when bit 0 of changed is set and y() is
            // false. Every other path replaces it with Material3, even a non-null argument.
            if ((changed & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
            } else {
                // default design system when none was supplied
                designSystem = DesignSystem.Material3;
            }
            composerImpl.q();
            k0.s_2.b(new s0_2[]{defaultProvider.a(designSystem), PlayerLocals.local.a(K_2.a), ThemeLocals.local.a(t2_2.a)},
                    s0.h_2.c(-1455554267, new ThemedContentLambda(preferences, uploader, content, 1), composerImpl), composerImpl, 56);
        } else {
            composerImpl.R();
        }
        // This is captured after the replacement, so the lambda built below gets the resolved
        // system.
        DesignSystem usedDesignSystem = designSystem;
        t0_2 scope = composerImpl.r();
        // Nothing is stored when r() returns null.
        if (scope != null) {
            scope.d = new ComposeActionLambda(usedDesignSystem, preferences, uploader, content, changed, 0);
        }
    }
}

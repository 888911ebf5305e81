/*
 * Keeps the arguments of one themed surface call so the Compose runtime can run that call again.
 * The four arguments and the change flags are captured once, and each recomposition passes them to
 * ThemedSurface with the composer it is given.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart of ThemedSurfaceKt.ThemedSurface (kind 0, the only one that any file makes): a
 * recomposition draws the surface again with the captured arguments.
 */
public final class ComposeActionLambda implements Function2<Composer, Integer, Unit> {
    public final DesignSystem designSystem;
    public final Triple preferences;
    public final Triple uploader;
    public final ComposableLambda content;
    public final int changed;
    public final int kind;

    public ComposeActionLambda(DesignSystem designSystem, Triple preferences, Triple uploader, ComposableLambda content, int changed, int kind) {
        this.designSystem = designSystem;
        this.preferences = preferences;
        this.uploader = uploader;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Setting the lowest change bit makes Compose run the restarted call rather than skip it;
        // the second invoke argument goes unused.
        ThemedSurfaceKt.ThemedSurface(designSystem, preferences, uploader, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}

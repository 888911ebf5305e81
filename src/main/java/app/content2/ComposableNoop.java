package app.content2;

import app.function.Function2;

import coroutines.Unit;

import runtime.Composer;
import runtime.ComposerImpl;

/**
 * Renders nothing. It only skips its group when nothing changed and the composer allows skipping.
 */
public final class ComposableNoop implements Function2 {
    public static final ComposableNoop INSTANCE = new ComposableNoop();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low two bits equal to 2 mean no inputs changed since the last composition.
        if ((((Number) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipCurrentGroup();
            }
        }

        return Unit.INSTANCE;
    }
}

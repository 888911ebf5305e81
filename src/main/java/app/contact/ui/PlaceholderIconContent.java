/*
 * Draws a ProgressIndicator.Content with a loaded painter resource, unless the composer allows
 * this group to be skipped.
 */
package app.contact.ui;

import app.function.Function2;

import ui.layout.ProgressIndicator;

import app.runtime.Composer;
import app.runtime.ComposerImpl;

import coroutines.Unit;

import app.resources.PainterResources;

public final class PlaceholderIconContent implements Function2 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final PlaceholderIconContent INSTANCE = new PlaceholderIconContent();

    @Override // app.function.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object changed) {
        Composer composer = (Composer) obj;
        // For example, changed 6 gives 6 & 3 = 2 and may skip; changed 7 gives 3 and always draws.
        if ((((Number) changed).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ProgressIndicator.Content(PainterResources.load(2131231052, composer, 6), null, null, 0L, composer, 56, 12);
        return Unit.INSTANCE;
    }
}

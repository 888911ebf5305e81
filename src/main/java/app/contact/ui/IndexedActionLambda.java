/*
 * Wraps a ColorProvider as a composable callback that draws one of four pieces picked by idx:
 * MagnifierIcon.Icon for 0, ThemedContent.Header for 1, Body for 2 and Footer for any other value.
 */
package app.contact.ui;

import app.function.Function2;

import app.ui3.MagnifierIcon;
import app.ui3.ThemedContent;

import app.runtime.Composer;
import app.runtime.ComposeUpdater;

import coroutines.Unit;

import app.colormap.ColorProvider;

public final class IndexedActionLambda implements Function2 {
    public final ColorProvider content;
    public final int idx;

    /**
     * The middle int parameter is not stored; only the third, id, selects the branch.
     */
    public IndexedActionLambda(ColorProvider content, int i, int id) {
        this.idx = id;
        this.content = content;
    }

    @Override // app.function.Function2
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object changed) {
        int id = this.idx;
        Composer composer = (Composer) obj;
        switch (id) {
            case 0: {
                // Every branch ignores the incoming changed value and passes flags from
                // updateChangedFlags(1), so the callee never sees the caller's change mask.
                int flags = ComposeUpdater.updateChangedFlags(1);
                MagnifierIcon.Icon(this.content, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ComposeUpdater.updateChangedFlags(1);
                ThemedContent.Header(this.content, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ComposeUpdater.updateChangedFlags(1);
                ThemedContent.Body(this.content, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposeUpdater.updateChangedFlags(1);
                ThemedContent.Footer(this.content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Passes a layout-coordinates argument, together with a captured MutableState2, to one of two
 * helpers chosen by classId.
 */
package se.norsazo.player.ui.widgets;

import layout.LayoutCoords;

import app.function.Function1;

import runtime.MutableState2;

// One class for several lambdas; classId picks the body that invoke runs.
public final class TextStyleFunction implements Function1 {
    public final int classId;
    public final MutableState2 state;

    /**
     * The state comes first and classId second.
     */
    public TextStyleFunction(MutableState2 mutableState2, int i) {
        this.classId = i;
        this.state = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                // The argument must be a LayoutCoords in both branches, or the cast throws
                // ClassCastException.
                return ErrorViewKt.markVisibleOnFocus$lambda$0(this.state, (LayoutCoords) obj);
            default:
                return ThumbnailKt.updateWidthFromSize(this.state, (LayoutCoords) obj);
        }
    }
}

/*
 * Composition callback that carries only an index and a kind. It forwards the index, with the
 * Composer and unboxed Integer it receives, to one of three recompose helpers.
 */
package se.norsazo.player.ui.screen;

import app.function.Function2;

import runtime.Composer;

public final class IndexedComposeInvoker implements Function2 {
    public final int index;
    public final int kind;

    public IndexedComposeInvoker(int index, int kind) {
        this.kind = kind;
        this.index = index;

    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kind 0 targets the landscape/portrait toggle, 1 the vertical divider and any other value
        // the paused indicator. No other state is captured.
        switch (kind) {
            case 0:
                return PlayerControllerKt.recomposeLandscapePortraitToggleButton(index, (Composer) p0, ((Integer) p1).intValue());

            case 1:
                return ProgressIndicatorsKt.verticalDividerRecompose(index, (Composer) p0, ((Integer) p1).intValue());

            default:
                return SwipePlayerViewKt.pausedIndicatorAdapter(index, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}

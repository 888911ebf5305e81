/*
 * Two-argument function for composition calls. It receives a Composer and a boxed Integer, and
 * forwards them after the captured Function0 and index to one of three composable helpers chosen
 * by kind.
 */
package se.norsazo.player.ui.screen;

import app.function.Function0;
import app.function.Function2;

import runtime.Composer;

import se.norsazo.player.ui.widgets.AccessibilityDialogKt;
import se.norsazo.player.ui.widgets.PIPButtonKt;

public final class ComposeSlotInvoker implements Function2 {
    public final Function0 captured;
    public final int index;
    public final int kind;

    public ComposeSlotInvoker(Function0 captured, int index, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.index = index;

    }

    /**
     * p1 is unboxed to int, so a null or non-Integer value fails before any helper runs.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kind 0 targets the back button and 1 the accessibility dialog confirm button. Any other
        // value targets the PIP button.
        switch (kind) {
            case 0:
                return PlayerControllerKt.recomposeBackButton(captured, index, (Composer) p0, ((Integer) p1).intValue());

            case 1:
                return AccessibilityDialogKt.callConfirmButton(captured, index, (Composer) p0, ((Integer) p1).intValue());

            default:
                return PIPButtonKt.invokePIPButton(captured, index, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}

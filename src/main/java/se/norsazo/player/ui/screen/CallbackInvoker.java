/*
 * Packs a target, a callback and a kind into one single-argument function. Each call casts the
 * three values to the types its selected PlayerControllerKt or ProgressIndicatorsKt function
 * expects, then returns that function's result.
 */
package se.norsazo.player.ui.screen;

import focus.FocusState;

import app.function.Function1;

import activity.ComponentActivity;

import runtime.MutableState2;
import runtime.RecomposeScope;

import se.norsazo.player.ui.utils.PlayerFocusManager;

public final class CallbackInvoker implements Function1 {
    public final Object target;
    public final Object callback;
    public final int kind;

    /**
     * Kind fixes both the branch and the types that target and callback must have. A mismatch is
     * caught only at invoke time, as a ClassCastException.
     */
    public CallbackInvoker(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;

    }

    @Override
    public final Object invoke(Object p0) {
        // Kinds 0 and 1 expect a RecomposeScope argument. Any other kind expects a FocusState.
        switch (kind) {
            case 0:
                return PlayerControllerKt.createPipModeListenerEffect((ComponentActivity) target, (Function1) callback, (RecomposeScope) p0);

            case 1:
                return PlayerControllerKt.createUserLeaveHintEffect((ComponentActivity) target, (MutableState2) callback, (RecomposeScope) p0);

            default:
                return ProgressIndicatorsKt.onPlayPauseFocusChanged((PlayerFocusManager) target, (MutableState2) callback, (FocusState) p0);
        }
    }
}

/*
 * Wraps a PlayerError and an action as a two-argument composable call, forwarding both with the
 * captured changed and defaults values to one of two ErrorViewKt bodies chosen by classId.
 */
package se.norsazo.player.ui.widgets;

import app.function.Function0;
import app.function.Function2;

import runtime.Composer;

import se.norsazo.player.common.model.state.PlayerError;

// One class for several composable lambdas; classId picks the body that invoke runs.
public final class ErrorViewLambda implements Function2 {
    public final int classId;
    public final PlayerError playerError;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    /**
     * classId is taken from the last argument, while the first two ints become changed and
     * defaults.
     */
    public ErrorViewLambda(PlayerError playerError, Function0 function0, int i, int i2, int i3) {
        this.classId = i3;
        this.playerError = playerError;
        this.action = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer $composer = (Composer) obj;
                // Auto-unboxing throws NullPointerException when obj2 is null.
                int changedFlags = (Integer) obj2;
                return ErrorViewKt.invokePlayerErrorScreen(this.playerError, this.action, this.changed, this.defaults, $composer, changedFlags);
            // Every classId other than 0 takes this branch, with the same arguments.
            default:
                Composer $composer2 = (Composer) obj;
                int changedFlags2 = (Integer) obj2;
                return ErrorViewKt.invoke$lambda$5(this.playerError, this.action, this.changed, this.defaults, $composer2, changedFlags2);
        }
    }
}

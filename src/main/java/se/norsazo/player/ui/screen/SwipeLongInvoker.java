/*
 * Single-argument function that forwards a boxed Long, with the captured MediaPlayer and
 * SwipeViewModel, to handleScrubMove or handleScrubStop.
 */
package se.norsazo.player.ui.screen;

import app.function.Function1;

import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.ui.viewmodel.SwipeViewModel;

public final class SwipeLongInvoker implements Function1 {
    public final SwipeViewModel model;
    public final MediaPlayer player;
    public final int kind;

    /**
     * Parameter order alone selects the mode: passing the player first gives kind 0, which reaches
     * handleScrubMove.
     */
    public SwipeLongInvoker(MediaPlayer player, SwipeViewModel model) {
        this.kind = 0;
        this.player = player;
        this.model = model;

    }

    /**
     * Passing the model first gives kind 1, which reaches handleScrubStop. Both constructors store
     * the same two fields.
     */
    public SwipeLongInvoker(SwipeViewModel model, MediaPlayer player) {
        this.kind = 1;
        this.model = model;
        this.player = player;

    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                // The argument is unboxed as a Long, so null throws NullPointerException before
                // either handler runs.
                return SwipePlayerScreenKt.handleScrubMove(player, model, ((Long) p0).longValue());

            default:
                return SwipePlayerScreenKt.handleScrubStop(player, model, ((Long) p0).longValue());
        }
    }
}

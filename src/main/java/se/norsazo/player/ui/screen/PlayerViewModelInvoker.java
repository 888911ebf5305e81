/*
 * No-argument function that passes its PlayerViewModel to either playPauseAnimationDoneAdapter or
 * playerViewTapAdapter, chosen by kind.
 */
package se.norsazo.player.ui.screen;

import app.function.Function0;

import se.norsazo.player.ui.viewmodel.PlayerViewModel;

public final class PlayerViewModelInvoker implements Function0 {
    public final PlayerViewModel model;
    public final int kind;

    public PlayerViewModelInvoker(PlayerViewModel model, int kind) {
        this.kind = kind;
        this.model = model;

    }

    @Override
    public final Object invoke() {
        // Any value other than 0 routes to playerViewTapAdapter.
        switch (kind) {
            case 0:
                return SwipePlayerViewKt$SwipePlayerView$1.playPauseAnimationDoneAdapter(model);

            default:
                return SwipePlayerViewKt.playerViewTapAdapter(model);
        }
    }
}

/*
 * No-argument function that hands its MediaPlayer to one of six transport actions picked by kind:
 * previous, seek back, toggle, seek forward, next, or the progress indicator's own toggle.
 */
package se.norsazo.player.ui.screen;

import app.function.Function0;

import se.norsazo.player.common.MediaPlayer;

public final class PlayerInvoker implements Function0 {
    public final MediaPlayer player;
    public final int kind;

    public PlayerInvoker(MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;

    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 select the PlayerControllerKt actions in that order. Kind 5 or any other
        // value falls to ProgressIndicatorsKt.togglePlaybackAction.
        switch (kind) {
            case 0:
                return PlayerControllerKt.playPreviousAction(player);

            case 1:
                return PlayerControllerKt.seekBackAction(player);

            case 2:
                return PlayerControllerKt.togglePlaybackAction(player);

            case 3:
                return PlayerControllerKt.seekForwardAction(player);

            case 4:
                return PlayerControllerKt.playNextAction(player);

            default:
                return ProgressIndicatorsKt.togglePlaybackAction(player);
        }
    }
}

/*
 * Single-argument function that takes a boxed Long position and forwards it, with the captured
 * MediaPlayer and VideoControllerViewModel, to seekToPosition or seekAndStop according to kind.
 */
package se.norsazo.player.ui.screen;

import app.function.Function1;

import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel;

public final class PlayerModelValueInvoker implements Function1 {
    public final MediaPlayer player;
    public final VideoControllerViewModel model;
    public final int kind;

    public PlayerModelValueInvoker(MediaPlayer player, VideoControllerViewModel model, int kind) {
        this.kind = kind;
        this.player = player;
        this.model = model;

    }

    @Override
    public final Object invoke(Object p0) {
        // Only 0 selects seekToPosition, and any other kind uses the TV controller's seekAndStop.
        // A null argument fails when unboxed.
        switch (kind) {
            case 0:
                return PlayerControllerKt.seekToPosition(player, model, ((Long) p0).longValue());

            default:
                return TVPlayerControllerKt.seekAndStop(player, model, ((Long) p0).longValue());
        }
    }
}

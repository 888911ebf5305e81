/*
 * No-argument function that pairs a ProgressState with a MediaPlayer and forwards both, in that
 * order, to one of two seekToLiveEdge helpers.
 */
package se.norsazo.player.ui.screen;

import app.function.Function0;

import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.common.model.state.ProgressState;

public final class ProgressStateInvoker implements Function0 {
    public final ProgressState state;
    public final MediaPlayer player;
    public final int kind;

    public ProgressStateInvoker(ProgressState state, MediaPlayer player, int kind) {
        this.kind = kind;
        this.state = state;
        this.player = player;

    }

    @Override
    public final Object invoke() {
        // Kind 0 uses the MetaDataViews helper in PlayerControllerKt. Every other value uses the
        // one in ProgressIndicatorsKt.
        switch (kind) {
            case 0:
                return PlayerControllerKt$MetaDataViews$1.seekToLiveEdge(state, player);

            default:
                return ProgressIndicatorsKt.seekToLiveEdge(state, player);
        }
    }
}

/*
 * Composition callback that carries a MediaPlayer, a VideoControllerViewModel and two ints. It
 * forwards all four, plus the incoming Composer and unboxed Integer, to the live indicator, the TV
 * controller or the cast controller helper according to kind.
 */
package se.norsazo.player.ui.screen;

import app.function.Function2;

import runtime.Composer;

import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel;
import se.norsazo.player.ui.widgets.CastPlayerControllerKt;

public final class IndexedPlayerInvoker implements Function2 {
    public final MediaPlayer player;
    public final VideoControllerViewModel model;
    public final int firstIndex;
    public final int secondIndex;
    public final int kind;

    /**
     * firstIndex and secondIndex are passed positionally and unchanged to every branch, so their
     * order must match the helper signatures.
     */
    public IndexedPlayerInvoker(MediaPlayer player, VideoControllerViewModel model, int firstIndex, int secondIndex, int kind) {
        this.kind = kind;
        this.player = player;
        this.model = model;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;

    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only 0 and 1 are matched explicitly. Any other kind, not just 2, reaches
        // recomposeCastPlayerController.
        switch (kind) {
            case 0:
                // p1 must be a non-null Integer, since it is unboxed before the call.
                return ProgressIndicatorsKt.liveIndicatorRecompose(player, model, firstIndex, secondIndex, (Composer) p0, ((Integer) p1).intValue());

            case 1:
                return TVPlayerControllerKt.tvPlayerControllerLambda(player, model, firstIndex, secondIndex, (Composer) p0, ((Integer) p1).intValue());

            default:
                return CastPlayerControllerKt.recomposeCastPlayerController(player, model, firstIndex, secondIndex, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}

/*
 * Single-argument function that routes its argument, with the captured VideoControllerViewModel,
 * to one of five PlayerControllerKt handlers chosen by kind. One handler takes a Modifier2, two
 * take a Long and two take a Float.
 */
package se.norsazo.player.ui.screen;

import app.function.Function1;

import modifier.Modifier2;

import se.norsazo.player.ui.viewmodel.VideoControllerViewModel;

public final class VideoControllerValueInvoker implements Function1 {
    public final VideoControllerViewModel model;
    public final int kind;

    public VideoControllerValueInvoker(VideoControllerViewModel model, int kind) {
        this.kind = kind;
        this.model = model;

    }

    @Override
    public final Object invoke(Object p0) {
        // The argument type depends on kind: Modifier2 for 0, Long for 1 and 2, and Float for 3
        // and above. A wrong type throws ClassCastException, and null throws on unboxing.
        switch (kind) {
            case 0:
                return PlayerControllerKt.applyConditionalClick(model, (Modifier2) p0);

            case 1:
                return PlayerControllerKt.beginScrubbing(model, ((Long) p0).longValue());

            case 2:
                return PlayerControllerKt.updateScrubPositionMillis(model, ((Long) p0).longValue());

            case 3:
                return PlayerControllerKt.updateScrubPositionPx(model, ((Float) p0).floatValue());

            default:
                return PlayerControllerKt.updateLiveEdgePositionPx(model, ((Float) p0).floatValue());
        }
    }
}

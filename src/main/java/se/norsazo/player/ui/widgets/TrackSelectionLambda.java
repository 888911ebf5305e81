/*
 * Bundles a set of available tracks and three callbacks so that a Composer and incoming flags can
 * later run one of two AccessibilityDialogKt composable bodies with them. The captured changed
 * value is forwarded as is beside the incoming flags, and classId picks the body.
 */
package se.norsazo.player.ui.widgets;

import app.function.Function1;
import app.function.Function2;

import runtime.Composer;

import se.norsazo.player.common.model.tracks.AvailableTracks;

// One class for several lambdas; classId picks the body that invoke runs.
public final class TrackSelectionLambda implements Function2 {
    public final int classId;
    public final AvailableTracks tracks;
    /**
     * The three callbacks are passed to both bodies in the order first, second, third, as given to
     * the constructor.
     */
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final int changed;

    /**
     * The int before last becomes changed and the last becomes classId.
     */
    public TrackSelectionLambda(AvailableTracks availableTracks, Function1 function1, Function1 function12, Function1 function13, int i, int i2) {
        this.classId = i2;
        this.tracks = availableTracks;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.thirdCallback = function13;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer $composer = (Composer) obj;
                int changedFlags = (Integer) obj2;
                return AccessibilityDialogKt.invoke$lambda$6$lambda$5(this.tracks, this.firstCallback, this.secondCallback, this.thirdCallback, this.changed, $composer, changedFlags);
            default:
                Composer $composer2 = (Composer) obj;
                int changedFlags2 = (Integer) obj2;
                return AccessibilityDialogKt.invoke$lambda$6$lambda$11(this.tracks, this.firstCallback, this.secondCallback, this.thirdCallback, this.changed, $composer2, changedFlags2);
        }
    }
}

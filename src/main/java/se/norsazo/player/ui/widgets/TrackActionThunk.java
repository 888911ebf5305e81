/*
 * Runs one of three no-argument actions on two captured values, whose types depend on classId: a
 * Function1 and a Track for 0 and 1, a MediaPlayer and a SettingsState otherwise.
 */
package se.norsazo.player.ui.widgets;

import app.function.Function0;
import app.function.Function1;

import se.norsazo.player.common.MediaPlayer;
import se.norsazo.player.common.model.state.SettingsState;
import se.norsazo.player.common.model.tracks.Track;

// One class for several lambdas; classId picks the body that invoke runs.
public final class TrackActionThunk implements Function0 {
    public final int classId;
    public final Object receiver;
    public final Object argument;

    public TrackActionThunk(int i, Object obj, Object obj2) {
        this.classId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            // Branches 0 and 1 take the same inputs and differ only in the AccessibilityDialogKt
            // helper they call.
            case 0:
                return AccessibilityDialogKt.invoke$lambda$6$lambda$1$lambda$0((Function1) this.receiver, (Track) this.argument);
            case 1:
                return AccessibilityDialogKt.invoke$lambda$6$lambda$1((Function1) this.receiver, (Track) this.argument);
            // Reached for every classId above 1 or below 0.
            default:
                return CastPlayerControllerKt$CastPlayerController$3.invoke$toggleMute((MediaPlayer) this.receiver, (SettingsState) this.argument);
        }
    }
}

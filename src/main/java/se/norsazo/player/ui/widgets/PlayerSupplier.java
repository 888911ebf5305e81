/*
 * Binds a MediaPlayer and, when invoked with no arguments, passes it to one of three
 * CastPlayerControllerKt helpers chosen by classId.
 */
package se.norsazo.player.ui.widgets;

import app.function.Function0;

import se.norsazo.player.common.MediaPlayer;

// One class for several lambdas; classId picks the body that invoke runs.
public final class PlayerSupplier implements Function0 {
    public final int classId;
    public final MediaPlayer mediaPlayer;

    /**
     * classId comes second here, after the player.
     */
    public PlayerSupplier(MediaPlayer mediaPlayer, int i) {
        this.classId = i;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return CastPlayerControllerKt.invoke$lambda$2$lambda$1(this.mediaPlayer);
            case 1:
                return CastPlayerControllerKt.invoke$lambda$4$lambda$3(this.mediaPlayer);
            // Any classId other than 0 or 1 reaches this helper.
            default:
                return CastPlayerControllerKt.invoke$lambda$6$lambda$5(this.mediaPlayer);
        }
    }
}

/*
 * Supplies a value by calling one of three static helpers on a captured receiver, a
 * VideoControllerViewModel for classId 0 and 1 and an OnBackPressedDispatcherOwner otherwise.
 */
package se.norsazo.player.ui.widgets;

import app.function.Function0;

import activity.OnBackPressedDispatcherOwner;

import se.norsazo.player.ui.viewmodel.VideoControllerViewModel;

// One class for several lambdas; classId picks the body that invoke runs.
public final class VideoControllerSupplier implements Function0 {
    public final int classId;
    /**
     * Its type depends on classId; a wrong pairing throws ClassCastException at the cast in
     * invoke.
     */
    public final Object receiver;

    public VideoControllerSupplier(int i, Object obj) {
        this.classId = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return CastPlayerControllerKt$CastPlayerController$2.invoke$lambda$7$lambda$2((VideoControllerViewModel) this.receiver);
            case 1:
                return CastPlayerControllerKt.invoke$lambda$7$lambda$4((VideoControllerViewModel) this.receiver);
            // Default covers every classId besides 0 and 1.
            default:
                return CastPlayerControllerKt$CastPlayerController$9$1.invoke$lambda$9$lambda$8((OnBackPressedDispatcherOwner) this.receiver);
        }
    }
}

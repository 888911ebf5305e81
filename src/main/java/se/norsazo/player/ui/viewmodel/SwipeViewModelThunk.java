/*
 * Supplies a value on demand by calling one of two static helpers on the stored receiver, chosen
 * by classId.
 */
package se.norsazo.player.ui.viewmodel;

import app.function.Function0;

import app.listing.FlowWrapper;

// One class for several lambdas; classId picks the body that invoke runs.
public final class SwipeViewModelThunk implements Function0 {
    public final int classId;
    public final Object receiver;

    public SwipeViewModelThunk(int i, Object obj) {
        this.classId = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return SwipeViewModel$setPagerState$1.invokeSuspend$lambda$4((FlowWrapper) this.receiver);
            // Any classId but 0 reaches here, and receiver must then be a SwipeViewModel rather
            // than a FlowWrapper.
            default:
                return SwipeViewModel.playerSettingsFor((SwipeViewModel) this.receiver);
        }
    }
}

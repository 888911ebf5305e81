/*
 * Turns one-argument calls into calls on SwipeViewModel static handlers, with classId and receiver
 * fixed at construction and the call's argument cast to the chosen handler's parameter type.
 */
package se.norsazo.player.ui.viewmodel;

import app.function.Function1;

import events.PlayerEvent;

import se.norsazo.player.PreloadManager;
import se.norsazo.player.SwipePlayerController;
import se.norsazo.player.common.model.analytics.Event;

// One class for several lambdas; classId picks the body that invoke runs.
public final class SwipeViewModelLambda implements Function1 {
    public final int classId;
    /**
     * Typed per branch: a SwipeViewModel for classId 0 and 1, a PlayerEvent otherwise.
     */
    public final Object receiver;

    public SwipeViewModelLambda(int i, Object obj) {
        this.classId = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return SwipeViewModel.onPlayerPreloaded((SwipeViewModel) this.receiver, (PreloadManager) obj);
            case 1:
                return SwipeViewModel.handleQueueEvent((SwipeViewModel) this.receiver, (Event) obj);
            // Every classId besides 0 and 1 lands here.
            default:
                return SwipeViewModel.onPlayerReady((PlayerEvent) this.receiver, (SwipePlayerController) obj);
        }
    }
}

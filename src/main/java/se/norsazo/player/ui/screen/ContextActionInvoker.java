/*
 * Holds two untyped values and a kind. When called with no arguments, it casts both values to the
 * pair of types its chosen action needs and forwards them to one of five static actions.
 */
package se.norsazo.player.ui.screen;

import app.function.Function0;
import app.function.Function1;

import android.app.PictureInPictureParams;
import android.content.Context;

import coroutines.CoroutineScope;

import se.norsazo.player.common.model.state.PlayerState;
import se.norsazo.player.ui.viewmodel.SwipeViewModel;

public final class ContextActionInvoker implements Function0 {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * The meaning of first and second changes with kind. For kind 2, first is the CoroutineScope
     * and second the BottomSheetController; for kind 3, first is a Function1 and second a
     * PlaybackSpeedItem.
     */
    public ContextActionInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;

    }

    @Override
    public final Object invoke() {
        // Casts happen at call time, so pairing a kind with wrongly typed values shows up as a
        // ClassCastException only when the action fires.
        switch (kind) {
            case 0:
                return PlayerControllerKt$PlayerController$1$2.enterPictureInPicture((PictureInPictureParams.Builder) first, (Context) second);

            case 1:
                return SwipePlayerScreenKt$SwipePlayerScreen$2.loadPlaylistAction((SwipeViewModel) first, (Context) second);

            case 2:
                return BottomSheetController.launchInScope((CoroutineScope) first, (BottomSheetController) second);

            case 3:
                return PlaybackSpeedListKt.onSpeedItemClick((Function1) first, (ModalScreen.PlaybackSpeed.PlaybackSpeedItem) second);

            default:
                return TVPlayerControllerKt.invokeIfActive((PlayerState) first, (Function0) second);
        }
    }
}

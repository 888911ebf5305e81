/*
 * Binds one captured value to a single-argument function. Each call is routed by kind to one of
 * five static handlers across the player screens, with the captured value first and the argument
 * second.
 */
package se.norsazo.player.ui.screen;

import focus.FocusState;

import layout.LayoutCoordinates;

import app.function.Function1;

import android.view.MotionEvent;

import semantics.SemanticsPropertyReceiver;

import runtime.State;

import se.norsazo.player.ui.utils.PlayerFocusManager;
import se.norsazo.player.ui.viewmodel.SwipeViewModel;

public final class CapturedValueInvoker implements Function1 {
    public final Object captured;
    public final int kind;

    /**
     * Captured is untyped, so its class must match what the chosen kind casts it to: Function0,
     * String, SwipeViewModel or PlayerFocusManager for kinds 0 to 3, and State for any other
     * value.
     */
    public CapturedValueInvoker(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;

    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                return PlayerControllerKt.handleControllersTouch((app.function.Function0) captured, (MotionEvent) p0);

            case 1:
                return PlayerControllerKt.applyContentDescription((String) captured, (SemanticsPropertyReceiver) p0);

            case 2:
                // The argument is unboxed as a Long here, so a null argument throws
                // NullPointerException before handleScrubStart is reached.
                return SwipePlayerScreenKt.handleScrubStart((SwipeViewModel) captured, ((Long) p0).longValue());

            case 3:
                return TVPlayerControllerKt.requestMainFocus((PlayerFocusManager) captured, (FocusState) p0);

            default:
                return ThumbnailVideoSurfaceKt.onSurfacePositioned((State) captured, (LayoutCoordinates) p0);
        }
    }
}

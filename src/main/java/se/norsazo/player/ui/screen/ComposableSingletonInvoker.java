/*
 * No-argument function that holds an OnBackPressedDispatcherOwner and forwards it to one of two
 * dispatchBackPress helpers, picked by kind.
 */
package se.norsazo.player.ui.screen;

import app.function.Function0;

import activity.OnBackPressedDispatcherOwner;

public final class ComposableSingletonInvoker implements Function0 {
    public final OnBackPressedDispatcherOwner target;
    public final int kind;

    public ComposableSingletonInvoker(OnBackPressedDispatcherOwner target, int kind) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches the swipe screen helper. Every other value goes to the TV controller
        // helper.
        switch (kind) {
            case 0:
                return ComposableSingletons$SwipePlayerScreenKt$1.dispatchBackPress(target);

            default:
                return TVPlayerControllerKt$TvPlayerController$8$1.dispatchBackPress(target);
        }
    }
}

/*
 * No-argument function over one untyped source whose expected type depends on kind: a
 * LifecycleRegistry for goBack, a SwipeViewModel for retryAction, or a List passed to itemCount.
 */
package se.norsazo.player.ui.screen;

import app.function.Function0;

import activity.LifecycleRegistry;

import java.util.List;

import se.norsazo.player.ui.viewmodel.SwipeViewModel;

public final class ListSourceInvoker implements Function0 {
    public final Object source;
    public final int kind;

    public ListSourceInvoker(int kind, Object source) {
        this.kind = kind;
        this.source = source;

    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 treats source as a List, so a mismatched source throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return PlayerControllerKt$PlayerController$1$1.goBack((LifecycleRegistry) source);

            case 1:
                return SwipePlayerScreenKt$SwipePlayerScreen$2.retryAction((SwipeViewModel) source);

            default:
                return SwipePlayerScreenKt.itemCount((List) source);
        }
    }
}

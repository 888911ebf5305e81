/*
 * Wraps a BasePlayerActivity as a no-argument function. Each call forwards the activity to one of
 * two static actions, chosen by the kind fixed at construction.
 */
package se.norsazo.player.ui;

import app.function.Function0;

public final class BasePlayerActivityInvoker implements Function0 {
    public final BasePlayerActivity activity;
    public final int kind;

    public BasePlayerActivityInvoker(BasePlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;

    }

    @Override
    public final Object invoke() {
        // Kind 0 calls finishActivity and every other value calls enterPipMode. The helper's
        // return value is passed straight back.
        switch (kind) {
            case 0:
                return BasePlayerActivity$PlayerView$1$2$1$1.finishActivity(activity);

            default:
                return BasePlayerActivity$PlayerView$1$2$1$2.enterPipMode(activity);
        }
    }
}

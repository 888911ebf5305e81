/*
 * When invoked, calls retry on the held ContentViewModel and returns Unit.
 */
package app.imaging;

import app.function.Function0;
import app.state.ContentViewModel;
import coroutines.Unit;

public final class DismissAction implements Function0 {
    public final int variant;
    public final ContentViewModel controller;

    public DismissAction(ContentViewModel adVm, int variant) {
        this.variant = variant;
        this.controller = adVm;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the value of variant never changes the result.
        switch (this.variant) {
            case 0:
                this.controller.retry();
                return Unit.INSTANCE;
            default:
                this.controller.retry();
                return Unit.INSTANCE;
        }
    }
}

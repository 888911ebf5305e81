/*
 * Continuation frame for SliderController.preFling: on resume it records the result, sets the sign
 * bit of label, and calls preFling again with 0L and itself.
 */
package app.ui.surface;

import va.c_2;

public final class ThirdContinuation extends c_2 {
    public final SliderController controller;
    public Object result;
    public int label;

    public ThirdContinuation(SliderController controller, c_2 completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.preFling(0L, this);
    }
}

/*
 * Continuation frame for SliderController.release: on resume it stores the result, sets the sign
 * bit of label, and calls release again with 0 and itself.
 */
package app.ui.surface;

import va.c_2;

public final class FourthContinuation extends c_2 {
    public final SliderController controller;
    public Object result;
    public float savedValue;
    public int label;

    public FourthContinuation(SliderController controller, c_2 completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.controller.release(0.0f, this);
    }
}

/*
 * Continuation frame for SliderController.animateHide: on resume it records the result, sets the
 * sign bit of label, and calls animateHide again with itself.
 */
package app.ui.surface;

import va.c_2;

public final class SecondContinuation extends c_2 {
    public final SliderController controller;
    public Object result;
    public int label;

    public SecondContinuation(SliderController controller, c_2 completion) {
        super(completion);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SliderController.animateHide(this.controller, this);
    }
}

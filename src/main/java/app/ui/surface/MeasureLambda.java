/*
 * The measure step of a layout: it measures the child with the constraints taken from the third
 * argument's a. It then calls scope.p with the placeable's r and s_3 values and a DrawLambda that
 * places the child with the slider parameters.
 */
package app.ui.surface;

import Ea.o_2;

import N.d_2;

import W0.T_2;
import W0.W_2;
import W0.j0_2;

import v1.a_2;

public final class MeasureLambda implements o_2 {
    public final SliderState sliderState;
    public final boolean flag;
    public final float threshold;
    public final float factor;
    public final d_2 shape;

    public MeasureLambda(SliderState sliderState, boolean flag, float threshold, float factor, d_2 shape) {
        this.sliderState = sliderState;
        this.flag = flag;
        this.threshold = threshold;
        this.factor = factor;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        W_2 scope = (W_2) obj;
        j0_2 placeable = ((T_2) obj2).c(((a_2) obj3).a);
        return scope.p(placeable.r, placeable.s_3, pa.u_2.r, new DrawLambda(placeable, this.sliderState, this.flag, this.threshold, this.factor, this.shape));
    }
}

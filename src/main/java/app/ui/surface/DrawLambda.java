/*
 * The placement step of a layout: it places the measured placeable at offset 0, 0 together with a
 * layer block built from the slider parameters.
 */
package app.ui.surface;

import Ea.k;

import N.d_2;

import W0.i0_2;
import W0.j0_2;

import coroutines.C_2;

public final class DrawLambda implements k {
    public final j0_2 placeable;
    public final SliderState sliderState;
    public final boolean flag;
    public final float threshold;
    public final float factor;
    public final d_2 shape;

    public DrawLambda(j0_2 placeable, SliderState sliderState, boolean flag, float threshold, float factor, d_2 shape) {
        this.placeable = placeable;
        this.sliderState = sliderState;
        this.flag = flag;
        this.threshold = threshold;
        this.factor = factor;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        i0_2 scope = (i0_2) obj;
        // A new layer block is made on every placement, and it reads the slider state only when
        // the layer itself runs.
        DrawScopeLambda layer = new DrawScopeLambda(this.sliderState, this.flag, this.threshold, this.factor, this.shape);
        i0_2.r(scope, this.placeable, 0, 0, layer, 4);
        return C_2.a;
    }
}

/*
 * A layer block that reads the slider progress and writes values derived from it, plus the shape,
 * onto the layer. The threshold, converted through density.T, is scaled by progress and passed to
 * C after the value held in H is subtracted. r receives I.b() scaled by factor only while progress
 * is positive or flag is set.
 */
package app.ui.surface;

import Ea.k;

import F0.C_2;
import F0.S_2;

import N.d_2;

public final class DrawScopeLambda implements k {
    public final SliderState sliderState;
    public final boolean flag;
    public final float threshold;
    public final float factor;
    public final d_2 shape;

    public DrawScopeLambda(SliderState sliderState, boolean flag, float threshold, float factor, d_2 shape) {
        this.sliderState = sliderState;
        this.flag = flag;
        this.threshold = threshold;
        this.factor = factor;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj) {
        v1.c_2 density = (C_2) obj;
        SliderState sliderState = this.sliderState;
        // For example, progress 0 with flag false gives shown false, so r receives 0.
        boolean shown = ((Number) sliderState.state.d()).floatValue() > 0.0f || this.flag;
        // For example, progress 0.5 with T(threshold) equal to 40 gives an offset of 20.
        float offset = ((Number) sliderState.state.d()).floatValue() * density.T(this.threshold);
        S_2 layer = (S_2) density;
        // The low 32 bits of H hold a float bit pattern.
        layer.C(offset - Float.intBitsToFloat((int) (layer.H & 4294967295L)));
        layer.r(shown ? layer.I.b() * this.factor : 0.0f);
        layer.s(this.shape);
        layer.f(true);
        return coroutines.C_2.a;
    }
}

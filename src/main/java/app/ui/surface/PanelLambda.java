/*
 * Replays SurfaceDefaults.showSurface with the stored slider state, flag, modifier, two colours
 * and threshold once a composer is supplied.
 */
package app.ui.surface;

import Ea.n_2;

import k0.m_2;

import coroutines.C_2;

import y0.p_2;

public final class PanelLambda implements n_2 {
    public final SurfaceDefaults surfaceDefaults;
    public final SliderState sliderState;
    public final boolean flag;
    public final p_2 modifier;
    public final long containerColor;
    public final long contentColor;
    /**
     * Forwarded in the float slot that BoxLambda fills with 0.0f.
     */
    public final float threshold;

    public PanelLambda(SurfaceDefaults surfaceDefaults, SliderState sliderState, boolean flag, p_2 modifier, long containerColor, long contentColor, float threshold, int changed) {
        this.surfaceDefaults = surfaceDefaults;
        this.sliderState = sliderState;
        this.flag = flag;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // The flags are the constant 1572865, which is 1572864 with bit 0 set, passed through
        // k0.s_2.I.
        surfaceDefaults.showSurface(this.sliderState, this.flag, this.modifier, this.containerColor, this.contentColor, this.threshold, composer, k0.s_2.I(1572865));
        return C_2.a;
    }
}

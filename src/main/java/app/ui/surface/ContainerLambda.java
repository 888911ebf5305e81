/*
 * Captures every argument of SurfaceDefaults.showContainer so that the call can be replayed with
 * only a composer supplied. invoke ignores its second argument and forwards the stored values
 * unchanged. The one exception is changed, which is ORed with 1 and passed through k0.s_2.I first.
 */
package app.ui.surface;

import Ea.n_2;

import N.d_2;

import k0.m_2;

import coroutines.C_2;

import s0.c_2;

import y0.p_2;

public final class ContainerLambda implements n_2 {
    public final SurfaceDefaults surfaceDefaults;
    public final SliderState sliderState;
    public final boolean flag;
    public final p_2 modifier;
    public final float threshold;
    public final d_2 shape;
    public final long containerColor;
    public final float elevation;
    public final c_2 content;
    /**
     * Kept as received from the original call and adjusted only in invoke; 6, for example, is
     * forwarded as I(7).
     */
    public final int changed;

    public ContainerLambda(SurfaceDefaults surfaceDefaults, SliderState sliderState, boolean flag, p_2 modifier, float threshold, d_2 shape, long containerColor, float elevation, c_2 content, int changed) {
        this.surfaceDefaults = surfaceDefaults;
        this.sliderState = sliderState;
        this.flag = flag;
        this.modifier = modifier;
        this.threshold = threshold;
        this.shape = shape;
        this.containerColor = containerColor;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // The OR forces bit 0 on whatever the stored value was, so 0 and 1 both become 1.
        int flags = k0.s_2.I(this.changed | 1);
        surfaceDefaults.showContainer(this.sliderState, this.flag, this.modifier, this.threshold, this.shape, this.containerColor, this.elevation, this.content, composer, flags);
        return C_2.a;
    }
}

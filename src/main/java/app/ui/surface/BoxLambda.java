/*
 * A three-argument composable body that takes a box scope and shows the slider surface through
 * SurfaceDefaults.showSurface, positioned by scope.a. It first folds the result of f(scope) into
 * the flags, then runs the body only when O() returns true, and otherwise calls R().
 */
package app.ui.surface;

import Ea.o_2;

import G.w_2;

import k0.m_2;
import k0.r_2;

import coroutines.C_2;

import y0.p_2;

public final class BoxLambda implements o_2 {
    public final SliderState sliderState;
    public final boolean flag;

    public BoxLambda(SliderState sliderState, boolean flag) {
        this.sliderState = sliderState;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        w_2 scope = (w_2) obj;
        m_2 composer = (m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        if ((intValue & 6) == 0) {
            // Runs only when the caller left bits 1 and 2 clear; it sets 4 when f(scope) is true
            // and 2 otherwise.
            intValue |= ((r_2) composer).f(scope) ? 4 : 2;
        }
        // For example, flags of 18 give false, while 20 gives 20 & 19 = 16 and so true.
        boolean changed = (intValue & 19) != 18;
        r_2 composerImpl = (r_2) composer;
        if (composerImpl.O(intValue & 1, changed)) {
            SurfaceDefaults surfaceDefaults = SurfaceDefaults.instance;
            p_2 modifier = scope.a(y0.m_2.b, y0.c_2.s);
            surfaceDefaults.showSurface(this.sliderState, this.flag, modifier, 0L, 0L, 0.0f, composerImpl, 1572864);
        } else {
            composerImpl.R();
        }
        return C_2.a;
    }
}

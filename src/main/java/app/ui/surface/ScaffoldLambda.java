/*
 * A three-argument composable body that ignores its first argument and calls y_2.e with the stored
 * flag, a value from x1_2.k, and a ToggleLambda wrapped by s0.h_2.c. The body runs only when O()
 * returns true; otherwise R() is called.
 */
package app.ui.surface;

import Ea.o_2;

import ui.layout.x1_2;

import i0.z_2;

import k0.m_2;
import k0.r_2;

import coroutines.C_2;

import u.y_2;

public final class ScaffoldLambda implements o_2 {
    public final SliderState sliderState;
    public final boolean flag;
    public final long color;

    public ScaffoldLambda(boolean flag, long color, SliderState sliderState) {
        this.flag = flag;
        this.color = color;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        m_2 composer = (m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        // For example, flags of 16 give false, while 17 gives 17 & 17 = 17 and so true.
        boolean changed = (intValue & 17) != 16;
        r_2 composerImpl = (r_2) composer;
        if (composerImpl.O(intValue & 1, changed)) {
            long color = this.color;
            SliderState sliderState = this.sliderState;
            y_2.e(this.flag, null, x1_2.k(z_2.DefaultEffects, composerImpl), null, s0.h_2.c(-2064098104, new ToggleLambda(color, sliderState), composerImpl), composerImpl, 24576);
        } else {
            composerImpl.R();
        }
        return C_2.a;
    }
}

/*
 * A composable body keyed on a boolean. When the boolean is true it calls t1_2.a, sized to
 * Defaults.indicatorSize, with the stored colour and Defaults.strokeWidth. When it is false it
 * calls Defaults.showIndicator with an M_2 built from the slider state. Each branch opens with X()
 * under its own key and closes with p(false), so the two branches stay paired.
 */
package app.ui.surface;

import Ea.o_2;

import G.O0_2;

import ui.layout.M_2;
import ui.layout.t1_2;

import app.deferred.N_2;

import k0.m_2;
import k0.r_2;

import coroutines.C_2;

public final class ToggleLambda implements o_2 {
    public final long color;
    public final SliderState sliderState;

    public ToggleLambda(long color, SliderState sliderState) {
        this.color = color;
        this.sliderState = sliderState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = (Boolean) obj;
        m_2 composer = (m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        if ((intValue & 6) == 0) {
            // Runs only when bits 1 and 2 are clear; it sets 4 when g(booleanValue) is true and 2
            // otherwise.
            intValue |= ((r_2) composer).g(booleanValue) ? 4 : 2;
        }
        // For example, 2 | 16 = 18 gives false, while 4 | 16 = 20 gives true because 20 & 19 = 16.
        boolean changed = (intValue & 19) != 18;
        r_2 composerImpl = (r_2) composer;
        if (composerImpl.O(intValue & 1, changed)) {
            if (booleanValue) {
                composerImpl.X(-499784343);
                float strokeWidth = Defaults.strokeWidth;
                t1_2.a(O0_2.h(y0.m_2.b, Defaults.indicatorSize), this.color, strokeWidth, 0L, 0, 0.0f, composerImpl, 390, 56);
                composerImpl.p(false);
            } else {
                composerImpl.X(-499540745);
                SliderState sliderState = this.sliderState;
                // The M_2 is built again only when f(sliderState) is true or L() returns k0.l.a;
                // otherwise the value from L() is reused.
                boolean stateChanged = composerImpl.f(sliderState);
                Object cached = composerImpl.L();
                if (stateChanged || cached == k0.l.a) {
                    cached = new M_2(1, sliderState);
                    composerImpl.i0(cached);
                }
                // The flags are fixed at 0, unlike the I(1) that DispatchLambda passes to the same
                // call.
                Defaults.showIndicator((N_2) cached, this.color, composerImpl, 0);
                composerImpl.p(false);
            }
        } else {
            composerImpl.R();
        }
        return C_2.a;
    }
}

/*
 * Replays one of three paths, chosen by classId. A classId of 0 calls BackgroundBox.drawBackground
 * and 1 calls Gd.b_2.g, both with state, border and flags k0.s_2.I(1). Any other classId, which
 * the two-argument constructor sets to 2, takes one of two routes. When border has the marker
 * value it calls O.b_2.b with state; otherwise it sizes state from border and runs the impl call
 * sequence below.
 */
package app.compose2;

import G.O0_2;

public final class OverlayLambda
implements Ea.n_2 {
    public final int classId;
    public final long border;
    public final y0.p_2 state;

    public OverlayLambda(long border, y0.p_2 state) {
        this.classId = 2;
        this.border = border;
        this.state = state;
    }

    /**
     * Here classId comes from the caller; BackgroundBox passes 0.
     */
    public OverlayLambda(y0.p_2 state, long border, int changed, int classId) {
        this.classId = classId;
        this.state = state;
        this.border = border;
    }

    public final Object invoke(Object object, Object object2) {
        int classId = this.classId;
        k0.m_2 composer = (k0.m_2)object;
        Integer changedArg = (Integer)object2;
        switch (classId) {
            case 0: {
                // getClass throws a NullPointerException when the second argument is null;
                // otherwise its value is never read.
                changedArg.getClass();
                int changed = k0.s_2.I(1);
                BackgroundBox.drawBackground(this.state, this.border, composer, changed);
                return coroutines.C_2.a;
            }
            case 1: {
                changedArg.getClass();
                int changed = k0.s_2.I(1);
                Gd.b_2.g(this.state, this.border, composer, changed);
                return coroutines.C_2.a;
            }
            default: {
                int changed = changedArg;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                k0.r_2 impl = (k0.r_2)composer;
                if (impl.O(forceFlag, shouldCompose)) {
                    long border = this.border;
                    y0.p_2 state = this.state;
                    // 9205357640488583168L marks an unspecified size.
                    if (border != 9205357640488583168L) {
                        impl.X(-1244013944);
                        // The two size values come from v1.h_2.b and v1.h_2.a applied to border;
                        // the next two floats are 0.0f, and 12 is the final argument.
                        y0.p_2 sizedModifier = O0_2.g(state, v1.h_2.b(border), v1.h_2.a(border), 0.0f, 0.0f, 12);
                        W0.U_2 measurePolicy = G.s_2.d(y0.c_2.s, false);
                        int hashCode = Long.hashCode(impl.T);
                        k0.o0_2 localMap = impl.l();
                        y0.p_2 materialized = y0.a_2.c(impl, sizedModifier);
                        Y0.h_2.f.getClass();
                        Y0.f_2 factory = Y0.g_2.b;
                        // These calls run in a fixed order. First impl.b0, then impl.k with the
                        // factory when impl.S is true or impl.l0 otherwise. Next come the k0.s_2
                        // calls, which pair each Y0.g_2 key with the measure policy, the local
                        // map, the hash and the materialized modifier. Last come impl.p(true) and
                        // impl.p(false).
                        impl.b0();
                        if (impl.S) {
                            impl.k(factory);
                        } else {
                            impl.l0();
                        }
                        k0.s_2.F(Y0.g_2.f, measurePolicy, impl);
                        k0.s_2.F(Y0.g_2.e, localMap, impl);
                        k0.s_2.v(impl, hashCode, Y0.g_2.g);
                        k0.s_2.B(impl, Y0.g_2.h);
                        k0.s_2.F(Y0.g_2.d, materialized, impl);
                        O.b_2.b(null, impl, 0, 1);
                        impl.p(true);
                        impl.p(false);
                    } else {
                        impl.X(-1243644858);
                        O.b_2.b(state, impl, 0, 0);
                        impl.p(false);
                    }
                } else {
                    impl.R();
                }
                return coroutines.C_2.a;
            }
        }
    }
}

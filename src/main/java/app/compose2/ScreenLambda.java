/*
 * Replays one of five calls chosen by classId, with $left and $modifier held as Object and cast
 * back per branch. The first three constructors fix classId at 4, 1 and 3; the last takes it from
 * the caller and serves 0 and 2. Only classId 1 checks the incoming flags through impl.O. The
 * other branches unbox the Integer, which fails on null, and pass fixed flags.
 */
package app.compose2;

import ui.layout.z0_2;

public final class ScreenLambda
implements Ea.n_2 {
    public final int classId;
    public final long $bg;
    public final Object $left;
    public final Object $modifier;

    public ScreenLambda(long bg, i0.Q_2 left, Ea.n_2 modifier, int changed) {
        this.classId = 4;
        this.$bg = bg;
        this.$left = left;
        this.$modifier = modifier;
    }

    public ScreenLambda(Ea.a_2 left, y0.p_2 modifier, long bg) {
        this.classId = 1;
        this.$left = left;
        this.$modifier = modifier;
        this.$bg = bg;
    }

    public ScreenLambda(d0.j_2 left, long bg, y0.p_2 modifier, int changed) {
        this.classId = 3;
        this.$left = left;
        this.$bg = bg;
        this.$modifier = modifier;
    }

    /**
     * Values passed here must match the branch: classId 0 casts $left to L0.f_2 and $modifier to
     * y0.m_2, and classId 2 casts $left to Z.o_2.
     */
    public ScreenLambda(Object left, y0.p_2 modifier, long bg, int changed, int classId) {
        this.classId = classId;
        this.$left = left;
        this.$modifier = modifier;
        this.$bg = bg;
    }

    public final Object invoke(Object object, Object object2) {
        switch (this.classId) {
            case 0: {
                k0.m_2 composer = (k0.m_2)object;
                ((Integer)object2).intValue();
                // 49 is 0x31, so bits 0, 4 and 5 are set.
                int changed = k0.s_2.I(49);
                PlayerIcons.vectorIcon((L0.f_2)this.$left, (y0.m_2)this.$modifier, this.$bg, composer, changed);
                return coroutines.C_2.a;
            }
            case 1: {
                k0.m_2 composer = (k0.m_2)object;
                int changed = (Integer)object2;
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                k0.r_2 impl = (k0.r_2)composer;
                if (impl.O(forceFlag, shouldCompose)) {
                    // The content is a Gd.a_2 built from $bg, wrapped by s0.h_2.c under key
                    // 35414841.
                    s0.c_2 content = s0.h_2.c(35414841, new Gd.a_2(this.$bg, 0, (byte) 0), impl);
                    // The three middle arguments are false, null and null; 1572864 is 0x180000, so
                    // bits 19 and 20 are set and bit 0 is clear.
                    PlayerButtons.contentButton((Ea.a_2)this.$left, (y0.p_2)this.$modifier, false, null, null, content, impl, 1572864);
                } else {
                    impl.R();
                }
                return coroutines.C_2.a;
            }
            case 2: {
                k0.m_2 composer = (k0.m_2)object;
                ((Integer)object2).intValue();
                int changed = k0.s_2.I(1);
                y0.p_2 modifier = (y0.p_2)this.$modifier;
                long bg = this.$bg;
                O.b_2.a((Z.o_2)this.$left, modifier, bg, composer, changed);
                return coroutines.C_2.a;
            }
            case 3: {
                k0.m_2 composer = (k0.m_2)object;
                ((Integer)object2).intValue();
                // 385 is 0x181, so bits 0, 7 and 8 are set.
                int changed = k0.s_2.I(385);
                long bg = this.$bg;
                y0.p_2 modifier = (y0.p_2)this.$modifier;
                d0.e_2.a((d0.j_2)this.$left, bg, modifier, composer, changed);
                return coroutines.C_2.a;
            }
            default: {
                k0.m_2 composer = (k0.m_2)object;
                ((Integer)object2).intValue();
                int changed = k0.s_2.I(49);
                i0.Q_2 left = (i0.Q_2)this.$left;
                Ea.n_2 modifier = (Ea.n_2)this.$modifier;
                // This branch is reached for classId 4 and for any value outside 0 to 3; the casts
                // need an i0.Q_2 and an Ea.n_2.
                z0_2.c(this.$bg, left, modifier, composer, changed);
                return coroutines.C_2.a;
            }
        }
    }
}

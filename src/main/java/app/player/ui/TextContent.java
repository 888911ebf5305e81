/*
 * Emits one caller-supplied string through t2_2.b, in three variants chosen by class id. Id 0
 * emits it plainly, id 1 adds a G.d_2.D result built from y0.m_2.b as the second argument, and any
 * other id emits it plainly but gates the call on O() rather than A().
 */
package app.player.ui;

import ui.layout.t2_2;

public final class TextContent implements Ea.n_2 {
    public final int $r8$classId;
    public final String $text;

    public TextContent(String str, int i) {
        this.$r8$classId = i;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                k0.m_2 composer2 = (k0.m_2) obj;
                int intValue = ((Number) obj2).intValue();
                // Text is emitted unless the mask's low two bits are 2 and A() returns true; a
                // mask of 1 emits without A() being called.
                if ((intValue & 3) != 2 || !((k0.r_2) composer2).A()) {
                    t2_2.b(this.$text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    ((k0.r_2) composer2).R();
                }
                return coroutines.C_2.a;
            case 1:
                k0.m_2 composer3 = (k0.m_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !((k0.r_2) composer3).A()) {
                    t2_2.b(this.$text, G.d_2.D(y0.m_2.b, 0.0f, 0.0f, 0.0f, 16, 7), 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 48, 0, 262140);
                } else {
                    ((k0.r_2) composer3).R();
                }
                return coroutines.C_2.a;
            default:
                k0.m_2 composer4 = (k0.m_2) obj;
                int intValue5 = ((Number) obj2).intValue();
                k0.r_2 composerImpl = (k0.r_2) composer4;
                // O receives bit 0 of the mask and whether the low bits differ from 2: a mask of 3
                // gives O(1, true), and a mask of 2 gives O(0, false).
                if (composerImpl.O(intValue5 & 1, (intValue5 & 3) != 2)) {
                    t2_2.b(this.$text, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262142);
                } else {
                    composerImpl.R();
                }
                return coroutines.C_2.a;
        }
    }
}

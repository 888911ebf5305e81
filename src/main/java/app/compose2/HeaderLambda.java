/*
 * Replays one of two calls, chosen by classId. A classId of 0 calls
 * ContentLambdas.provideTextStyle, and any other value calls m1_2.a, each with $$dirty, $fgColor
 * and flags taken from $leftPadding.
 */
package app.compose2;

import a0.m1_2;

public final class HeaderLambda
implements Ea.n_2 {
    public final app.serialization.N_2 $$dirty;
    public final int classId;
    public final s0.c_2 $fgColor;
    public final int $leftPadding;

    public HeaderLambda(app.serialization.N_2 textStyle, s0.c_2 fgColor, int leftPadding, int classId) {
        this.classId = classId;
        this.$$dirty = textStyle;
        this.$fgColor = fgColor;
        this.$leftPadding = leftPadding;
    }

    public final Object invoke(Object object, Object object2) {
        int classId = this.classId;
        k0.m_2 composer = (k0.m_2)object;
        ((Integer)object2).intValue();
        switch (classId) {
            case 0: {
                // $leftPadding serves as the flag word here, with bit 0 set before k0.s_2.I; for
                // example, 2 becomes 3.
                int changed = k0.s_2.I(this.$leftPadding | 1);
                s0.c_2 fgColor = this.$fgColor;
                ContentLambdas.provideTextStyle(this.$$dirty, fgColor, composer, changed);
                return coroutines.C_2.a;
            }
            default: {
                int changed = k0.s_2.I(this.$leftPadding | 1);
                m1_2.a(this.$$dirty, this.$fgColor, composer, changed);
                return coroutines.C_2.a;
            }
        }
    }
}

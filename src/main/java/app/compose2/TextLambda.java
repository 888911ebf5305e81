/*
 * Replays one of two calls, chosen by classId. The seven-argument constructor sets classId 0, and
 * invoke then calls ContentLambdas.surface; the eight-argument constructor sets 1, and invoke then
 * calls t1_2.b. $source and $textAlign hold different types per classId and are cast back in
 * invoke.
 */
package app.compose2;

import ui.layout.t1_2;

public final class TextLambda
implements Ea.n_2 {
    public final long $color;
    public final int $fontSize;
    public final float $fontWeight;
    public final int classId;
    public final Object $source;
    public final long $style;
    /**
     * Both an Ea.k and an s0.c_2 are stored here, so both types are assignable to oa.e_2.
     */
    public final oa.e_2 $textAlign;
    public final y0.p_2 $width;

    public TextLambda(Ea.a_2 source, y0.p_2 width, long color, long style, int fontSize, float fontWeight, Ea.k textAlign, int flags) {
        this.classId = 1;
        this.$source = source;
        this.$width = width;
        this.$color = color;
        this.$style = style;
        this.$fontSize = fontSize;
        this.$fontWeight = fontWeight;
        this.$textAlign = textAlign;
    }

    public TextLambda(y0.p_2 width, F0.Q_2 source, long color, float fontWeight, long style, s0.c_2 textAlign, int fontSize) {
        this.classId = 0;
        this.$width = width;
        this.$source = source;
        this.$color = color;
        this.$fontWeight = fontWeight;
        this.$style = style;
        this.$textAlign = textAlign;
        this.$fontSize = fontSize;
    }

    public final Object invoke(Object object, Object object2) {
        switch (this.classId) {
            case 0: {
                k0.m_2 composer = (k0.m_2)object;
                ((Integer)object2).intValue();
                // $fontSize is the flag word in this branch, with bit 0 set; for example, 0
                // becomes 1.
                int changed = k0.s_2.I(this.$fontSize | 1);
                s0.c_2 textAlign = (s0.c_2)this.$textAlign;
                ContentLambdas.surface(this.$width, (F0.Q_2)this.$source, this.$color, this.$fontWeight, this.$style, textAlign, composer, changed);
                return coroutines.C_2.a;
            }
            default: {
                k0.m_2 composer = (k0.m_2)object;
                ((Integer)object2).intValue();
                // The flags are fixed at 49 (0x31), and $fontSize is passed as an ordinary
                // argument.
                int changed = k0.s_2.I(49);
                float fontWeight = this.$fontWeight;
                Ea.k textAlign = (Ea.k)this.$textAlign;
                t1_2.b((Ea.a_2)this.$source, this.$width, this.$color, this.$style, this.$fontSize, fontWeight, textAlign, composer, changed);
                return coroutines.C_2.a;
            }
        }
    }
}

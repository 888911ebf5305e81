/*
 * Deferred call into MenuFragment.showStateItem: the constructor captures the text, an a0_2, an
 * Ea.a_2, an s0.c_2 and a mask, and invoke replays them with the k0.m_2 it receives. The class id
 * picks a switch branch, but both branches make the same call.
 */
package app.player.ui;

import k0.a0_2;

public final class StateContentCall implements Ea.n_2 {
    public final int $r8$classId;
    public final Ea.a_2 $onChange;
    public final a0_2 $state;
    public final s0.c_2 $style;
    public final int $$dirty;
    public final MenuFragment this$0;
    public final String $text$inlined;

    /**
     * The dirty mask is stored unchanged; bit 0 is set only when invoke runs, so a $dirty of 4
     * reaches k0.s_2.I as 5.
     */
    public StateContentCall(MenuFragment $receiver, String str, a0_2 mutableState2, Ea.a_2 function0, s0.c_2 style, int $dirty, int $r8$classId) {
        this.$r8$classId = $r8$classId;
        this.this$0 = $receiver;
        this.$text$inlined = str;
        this.$state = mutableState2;
        this.$onChange = function0;
        this.$style = style;
        this.$$dirty = $dirty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        coroutines.C_2 unit = coroutines.C_2.a;
        switch (i) {
            case 0:
                k0.m_2 composer = (k0.m_2) obj;
                ((Integer) obj2).intValue();
                int intValue = k0.s_2.I(this.$$dirty | 1);
                this.this$0.showStateItem(this.$text$inlined, this.$state, this.$onChange, this.$style, composer, intValue);
                return unit;
            default:
                k0.m_2 composer2 = (k0.m_2) obj;
                ((Integer) obj2).intValue();
                int intValue2 = k0.s_2.I(this.$$dirty | 1);
                this.this$0.showStateItem(this.$text$inlined, this.$state, this.$onChange, this.$style, composer2, intValue2);
                return unit;
        }
    }
}

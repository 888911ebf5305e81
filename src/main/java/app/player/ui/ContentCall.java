/*
 * Deferred call into MenuFragment.showOptionsDialog: the constructor captures the fragment and
 * every argument of that method except the k0.m_2, and invoke supplies the k0.m_2 it is handed and
 * replays the call. Both switch branches make the same call, so the class id does not change
 * behaviour.
 */
package app.player.ui;

public final class ContentCall implements Ea.n_2 {
    public final int $r8$classId;
    public final Ea.n_2 $content;
    public final Ea.n_2 $icon;
    public final int $changed;
    public final int $flags;
    public final Ea.k $onChange;
    public final Object $state;
    public final Ea.n_2 $trailing;
    public final MenuFragment this$0;
    public final String $label$inlined;
    public final String $hint$inlined;

    /**
     * Parameters arrive in a different order from the fields: str is the label, function2 the
     * content, str2 the hint, function22 the icon and function23 the trailing slot.
     */
    public ContentCall(MenuFragment $receiver, String str, Ea.n_2 function2, String str2, Ea.n_2 function22, Ea.n_2 function23, Ea.k function1, Object obj, int changed, int changed1, int $r8$classId) {
        this.$r8$classId = $r8$classId;
        this.this$0 = $receiver;
        this.$label$inlined = str;
        this.$content = function2;
        this.$hint$inlined = str2;
        this.$icon = function22;
        this.$trailing = function23;
        this.$onChange = function1;
        this.$state = obj;
        this.$changed = changed;
        this.$flags = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        coroutines.C_2 unit = coroutines.C_2.a;
        switch (i) {
            case 0:
                k0.m_2 composer = (k0.m_2) obj;
                ((Integer) obj2).intValue();
                // The stored mask gets bit 0 set before k0.s_2.I sees it, so a $changed of 6 goes
                // in as 7, while $flags passes through untouched.
                int intValue = k0.s_2.I(this.$changed | 1);
                this.this$0.showOptionsDialog(this.$label$inlined, this.$content, this.$hint$inlined, this.$icon, this.$trailing, this.$onChange, this.$state, composer, intValue, this.$flags);
                return unit;
            default:
                k0.m_2 composer2 = (k0.m_2) obj;
                ((Integer) obj2).intValue();
                int intValue2 = k0.s_2.I(this.$changed | 1);
                this.this$0.showOptionsDialog(this.$label$inlined, this.$content, this.$hint$inlined, this.$icon, this.$trailing, this.$onChange, this.$state, composer2, intValue2, this.$flags);
                return unit;
        }
    }
}

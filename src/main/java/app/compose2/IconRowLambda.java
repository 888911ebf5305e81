/*
 * Passes $modifier to k0.s_2.b together with an array of two k0.s0_2 values:
 * LayoutModifiers.localContentColor bound to F0.u_2.g, and LayoutModifiers.localIconTint bound to
 * $rightContent. Both classId branches run the same code, so classId makes no difference to what
 * invoke does.
 */
package app.compose2;

public final class IconRowLambda
implements Ea.n_2 {
    public final int classId;
    public final s0.c_2 $modifier;
    public final SettingsIconTint $rightContent;

    public IconRowLambda(SettingsIconTint rightContent, s0.c_2 modifier, int classId) {
        this.classId = classId;
        this.$rightContent = rightContent;
        this.$modifier = modifier;
    }

    public final Object invoke(Object object, Object object2) {
        int classId = this.classId;
        k0.m_2 composer = (k0.m_2)object;
        int changed = (Integer)object2;
        switch (classId) {
            case 0: {
                // Only the low two bits of changed decide this: 2 or 6 give false, while 0, 1 and
                // 3 give true.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                k0.r_2 impl = (k0.r_2)composer;
                if (impl.O(forceFlag, shouldCompose)) {
                    k0.s0_2[] values = new k0.s0_2[2];
                    k0.C_2 colorLocal = LayoutModifiers.localContentColor;
                    long color = F0.u_2.g;
                    values[0] = colorLocal.a(new F0.u_2(color));
                    values[1] = LayoutModifiers.localIconTint.a(this.$rightContent);
                    // The flag argument is the fixed value 8, not derived from changed.
                    k0.s_2.b(values, this.$modifier, impl, 8);
                } else {
                    impl.R();
                }
                return coroutines.C_2.a;
            }
            default: {
                // Identical to the classId 0 branch, including the fixed flag value of 8.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                k0.r_2 impl = (k0.r_2)composer;
                if (impl.O(forceFlag, shouldCompose)) {
                    k0.s0_2[] values = new k0.s0_2[2];
                    k0.C_2 colorLocal = LayoutModifiers.localContentColor;
                    long color = F0.u_2.g;
                    values[0] = colorLocal.a(new F0.u_2(color));
                    values[1] = LayoutModifiers.localIconTint.a(this.$rightContent);
                    k0.s_2.b(values, this.$modifier, impl, 8);
                } else {
                    impl.R();
                }
                return coroutines.C_2.a;
            }
        }
    }
}

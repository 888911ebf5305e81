/*
 * Replays one call chosen by classId: 0 calls ContentLambdas.visibilityContent, and any other
 * value calls ae.i_2.c, each with $isVisible.
 */
package app.compose2;

public final class VisibilityLambda
implements Ea.n_2 {
    public final int classId;
    public final boolean $isVisible;

    public VisibilityLambda(int changed, int classId, boolean isVisible) {
        this.classId = classId;
        this.$isVisible = isVisible;
    }

    public final Object invoke(Object object, Object object2) {
        int classId = this.classId;
        k0.m_2 composer = (k0.m_2)object;
        ((Integer)object2).intValue();
        switch (classId) {
            case 0: {
                // The flags are fixed at k0.s_2.I(1) in both branches; the Integer argument is
                // only unboxed, which fails on null.
                int changed = k0.s_2.I(1);
                ContentLambdas.visibilityContent(this.$isVisible, composer, changed);
                return coroutines.C_2.a;
            }
            default: {
                int changed = k0.s_2.I(1);
                ae.i_2.c(this.$isVisible, composer, changed);
                return coroutines.C_2.a;
            }
        }
    }
}

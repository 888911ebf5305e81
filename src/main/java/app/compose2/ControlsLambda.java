/*
 * Holds the arguments of one PlayerButtons.styledButton call and replays it from invoke, which
 * casts the first argument to k0.m_2 and requires the second to be an Integer. The $-prefixed
 * fields are passed in constructor order, not in the order they are declared.
 */
package app.compose2;

import G.C0_2;

public final class ControlsLambda
implements Ea.n_2 {
    public final y0.p_2 $bottomOffset;
    public final F0.V_2 $contentOffset;
    public final C0_2 $isAd;
    public final Ea.a_2 $modifier;
    public final StateKey $state;
    public final E.l $throttler;
    public final s0.c_2 $viewModel;
    public final boolean $visible;
    public final Logger2 $vm;
    public final int $$changed;

    public ControlsLambda(Ea.a_2 modifier, y0.p_2 bottomOffset, boolean visible, Logger2 vm, StateKey state, F0.V_2 contentOffset, C0_2 isAd, E.l throttler, s0.c_2 viewModel, int changed) {
        this.$modifier = modifier;
        this.$bottomOffset = bottomOffset;
        this.$visible = visible;
        this.$vm = vm;
        this.$state = state;
        this.$contentOffset = contentOffset;
        this.$isAd = isAd;
        this.$throttler = throttler;
        this.$viewModel = viewModel;
        this.$$changed = changed;
    }

    public final Object invoke(Object object, Object object2) {
        k0.m_2 composer = (k0.m_2)object;
        ((Integer)object2).intValue();
        // The stored $$changed gets bit 0 set before k0.s_2.I; for example, 8 becomes 9.
        int changed = k0.s_2.I(this.$$changed | 1);
        s0.c_2 viewModel = this.$viewModel;
        PlayerButtons.styledButton(this.$modifier, this.$bottomOffset, this.$visible, this.$vm, this.$state, this.$contentOffset, this.$isAd, this.$throttler, viewModel, composer, changed);
        return coroutines.C_2.a;
    }
}

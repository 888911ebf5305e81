/*
 * Replays one of three calls, chosen by a classId that each constructor fixes: 0 for the Logger2
 * form, 1 for the J2_2 form and 2 for the h0.v_2 form. The captured values sit in Object fields
 * and are cast back inside invoke, so each branch relies on the types its own constructor
 * accepted. Only classId 0 checks the flags through impl.O; it wraps a ButtonContentLambda for
 * ContentLambdas.provideTextStyle. Classes 1 and 2 call C9.m_2.f and h0.l.b with fixed flags.
 */
package app.compose2;

import G.C0_2;
import G.v0_2;

import ui.layout.J2_2;

import k0.e1_2;

public final class PlayerContentLambda
implements Ea.n_2 {
    public final boolean $activeColor;
    /**
     * Holds an e1_2 for classId 0, a v0_2 for 1 and an Ea.o_2 for 2; the other Object fields vary
     * by classId in the same way.
     */
    public final Object $backgroundColor;
    public final Object $contentColor;
    public final int classId;
    public final s0.c_2 $state;
    public final Object $theme;
    public final Object $timeProvider;
    public final Object $viewModel;

    public PlayerContentLambda(Logger2 viewModel, C0_2 timeProvider, StateKey theme, boolean activeColor, k0.a0_2 contentColor, e1_2 backgroundColor, s0.c_2 state) {
        this.classId = 0;
        this.$viewModel = viewModel;
        this.$timeProvider = timeProvider;
        this.$theme = theme;
        this.$activeColor = activeColor;
        this.$contentColor = contentColor;
        this.$backgroundColor = backgroundColor;
        this.$state = state;
    }

    public PlayerContentLambda(s0.c_2 state, boolean activeColor, J2_2 viewModel, y0.m_2 timeProvider, s0.c_2 theme, s0.c_2 contentColor, v0_2 backgroundColor, int flags) {
        this.classId = 1;
        this.$state = state;
        this.$activeColor = activeColor;
        this.$viewModel = viewModel;
        this.$timeProvider = timeProvider;
        this.$theme = theme;
        this.$contentColor = contentColor;
        this.$backgroundColor = backgroundColor;
    }

    public PlayerContentLambda(boolean activeColor, Ea.a_2 viewModel, y0.p_2 timeProvider, h0.v_2 theme, y0.h_2 contentColor, Ea.o_2 backgroundColor, s0.c_2 state, int flags) {
        this.classId = 2;
        this.$activeColor = activeColor;
        this.$viewModel = viewModel;
        this.$timeProvider = timeProvider;
        this.$theme = theme;
        this.$contentColor = contentColor;
        this.$backgroundColor = backgroundColor;
        this.$state = state;
    }

    public final Object invoke(Object object, Object object2) {
        switch (this.classId) {
            case 0: {
                k0.m_2 composer = (k0.m_2)object;
                int changed = (Integer)object2;
                // Skips composition when nothing changed and the composer allows skipping.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                k0.r_2 impl = (k0.r_2)composer;
                if (impl.O(forceFlag, shouldCompose)) {
                    // The text style comes from calling the Logger2's textStyleSelector with the
                    // value impl.j returns for E9.h_2.a; the result is cast to
                    // app.serialization.N_2.
                    app.serialization.N_2 textStyle = (app.serialization.N_2)((Logger2)this.$viewModel).textStyleSelector.invoke((E9.g_2)impl.j(E9.h_2.a));
                    StateKey theme = (StateKey)this.$theme;
                    k0.a0_2 contentColor = (k0.a0_2)this.$contentColor;
                    s0.c_2 state = this.$state;
                    C0_2 timeProvider = (C0_2)this.$timeProvider;
                    boolean activeColor = this.$activeColor;
                    e1_2 backgroundColor = (e1_2)this.$backgroundColor;
                    // s0.h_2.c receives key -804616015 and the new ButtonContentLambda; 48 is
                    // 0x30, so bits 4 and 5 are set in provideTextStyle's flags.
                    ContentLambdas.provideTextStyle(textStyle, s0.h_2.c(-804616015, new ButtonContentLambda(timeProvider, theme, activeColor, contentColor, backgroundColor, state), impl), impl, 48);
                } else {
                    impl.R();
                }
                return coroutines.C_2.a;
            }
            case 1: {
                k0.m_2 composer = (k0.m_2)object;
                ((Integer)object2).getClass();
                // The Integer is only null-checked; k0.s_2.I always receives 1 in this branch.
                int changed = k0.s_2.I(1);
                s0.c_2 state = this.$state;
                s0.c_2 contentColor = (s0.c_2)this.$contentColor;
                v0_2 backgroundColor = (v0_2)this.$backgroundColor;
                // The arguments follow constructor order, with composer and the flags last.
                C9.m_2.f(state, this.$activeColor, (J2_2)this.$viewModel, (y0.m_2)this.$timeProvider, (s0.c_2)this.$theme, contentColor, backgroundColor, composer, changed);
                return coroutines.C_2.a;
            }
            default: {
                k0.m_2 composer = (k0.m_2)object;
                ((Integer)object2).getClass();
                // 1572865 is 0x180001, so bits 0, 19 and 20 are set; the incoming Integer is only
                // null-checked.
                int changed = k0.s_2.I(1572865);
                s0.c_2 state = this.$state;
                h0.l.b(this.$activeColor, (Ea.a_2)this.$viewModel, (y0.p_2)this.$timeProvider, (h0.v_2)this.$theme, (y0.h_2)this.$contentColor, (Ea.o_2)this.$backgroundColor, state, composer, changed);
                return coroutines.C_2.a;
            }
        }
    }
}

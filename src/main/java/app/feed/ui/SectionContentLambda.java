/*
 * Defers one of two composable calls until invoke(composer, Integer): caseIndex 0 calls
 * FeedComposables.StyledSection and caseIndex 1 calls ListSectionKt.ListSection. Each constructor
 * spreads its arguments over argT, argU, argV, argW, argX and callback, and invoke casts them back
 * for its case. The flags parameters are never stored, and each case passes a fixed changed value
 * instead of one from the caller.
 */
package app.feed.ui;

import G.v0_2;
import app.lists.ListController;
import app.screens.ScreenState;
import app.ui3.ListSectionKt;
import java.util.List;
import k0.m_2;
import oa.C_2;
import s0.c_2;

public final class SectionContentLambda implements Ea.n_2 {
    public final int caseIndex;
    public final Object argT;
    public final Ea.n_2 argU;
    /**
     * Declared as oa.e_2, so both the Ea.a_2 action and the c_2 third content must be assignable
     * to it; invoke casts it back to the type its case needs.
     */
    public final oa.e_2 argV;
    public final Object argW;
    public final Ea.k callback;
    public final Object argX;

    public SectionContentLambda(List items, Ea.n_2 content, Ea.a_2 action, ListController controller, Ea.k callback, ScreenState state, int flags) {
        this.caseIndex = 1;
        this.argT = items;
        this.argU = content;
        this.argV = action;
        this.argW = controller;
        this.callback = callback;
        this.argX = state;
    }

    public SectionContentLambda(c_2 firstContent, y0.m_2 modifier, c_2 secondContent, c_2 thirdContent, v0_2 padding, Ea.k callback, int flags) {
        this.caseIndex = 0;
        this.argT = firstContent;
        // modifier goes to argW and secondContent to argU, so invoke reads these fields out of
        // constructor order.
        this.argW = modifier;
        this.argU = secondContent;
        this.argV = thirdContent;
        this.argX = padding;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                // Always k0.s_2.I(3079) here and k0.s_2.I(1) in the other branch, whatever the
                // caller passed.
                int changed = k0.s_2.I(3079);
                c_2 firstContent = (c_2) this.argT;
                c_2 thirdContent = (c_2) this.argV;
                v0_2 padding = (v0_2) this.argX;
                Ea.k callback = this.callback;
                FeedComposables.StyledSection(firstContent, (y0.m_2) this.argW, (c_2) this.argU, thirdContent, padding, callback, composer, changed);
                return C_2.a;
            }
            default: {
                m_2 composer = (m_2) obj;
                ((Integer) obj2).getClass();
                int changed = k0.s_2.I(1);
                Ea.k callback = this.callback;
                ScreenState state = (ScreenState) this.argX;
                ListSectionKt.ListSection((List) this.argT, this.argU, (Ea.a_2) this.argV, (ListController) this.argW, callback, state, composer, changed);
                return C_2.a;
            }
        }
    }
}

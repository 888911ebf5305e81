/*
 * Supplies the container look: createPrimary wraps the default text-field LinkColors in a
 * ColorsState, and createSecondary wraps a J2_2 value derived from the current color scheme in a
 * SelectionState. Each method builds a new holder only when f reports its input changed or the
 * slot from L holds k0.l.a, so recompositions with an equal input return the same instance.
 */
package app.feed.ui;

import app.compose2.LinkColors;
import app.compose2.TextFieldDefaults;
import ui.layout.C_2;
import ui.layout.D_2;
import ui.layout.J2_2;
import ui.layout.K2_2;
import k0.m_2;
import k0.r_2;

public final class ContainerStyles extends ComponentStyle {
    @Override
    public final Object createPrimary(m_2 composer) {
        r_2 composerImpl = (r_2) composer;
        // This X call is paired with the p(false) just before the return.
        composerImpl.X(1972041594);
        LinkColors defaultContentColor = TextFieldDefaults.textFieldColors(0L, composerImpl, 31);
        boolean changed = composerImpl.f(defaultContentColor);
        Object cached = composerImpl.L();
        if (changed || cached == k0.l.a) {
            cached = new ColorsState(defaultContentColor);
            composerImpl.i0(cached);
        }
        ColorsState colorsState = (ColorsState) cached;
        composerImpl.p(false);
        return colorsState;
    }

    @Override
    public final Object createSecondary(m_2 composer) {
        r_2 composerImpl = (r_2) composer;
        composerImpl.X(-991429980);
        float defaultValue = K2_2.a;
        // The color scheme is read through composerImpl.j(D_2.a) and turned into the selection by
        // K2_2.a.
        J2_2 selection = K2_2.a((C_2) composerImpl.j(D_2.a));
        boolean changed = composerImpl.f(selection);
        Object cached = composerImpl.L();
        if (changed || cached == k0.l.a) {
            cached = new SelectionState(selection);
            composerImpl.i0(cached);
        }
        SelectionState selectionState = (SelectionState) cached;
        composerImpl.p(false);
        return selectionState;
    }
}

/*
 * Two-argument callback that renders consent buttons from captured padding, state and action
 * handler: variant 0 calls ArticleComposables.saveChoicesBar, and any other variant calls
 * ConsentScreens.ConsentButtons.
 */
package app.compose3;

import Ea.k;
import Ea.n_2;

import G.C0_2;

import app.ui3.ArticleComposables;
import app.ui3.ConsentScreens;

import k0.m_2;
import k0.s_2;

import coroutines.C_2;

public final class SettingsLambdaH implements n_2 {

    // Selects which composable this lambda calls.
    public final int variant;
    public final C0_2 padding;
    public final j0.b_2 state;
    public final k onAction;
    public final int changed;

    public SettingsLambdaH(C0_2 padding, j0.b_2 state, k onAction, int changed, int variant) {
        this.variant = variant;
        this.padding = padding;
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 of the stored changed value is forced on before s_2.I, so 2 becomes 3; the unboxed
        // second argument is not used further.
        int changedFlags = s_2.I(this.changed | 1);
        switch (this.variant) {
            case 0:
                ArticleComposables.saveChoicesBar(this.padding, this.state, this.onAction, (m_2) obj, changedFlags);
                return C_2.a;
            default:
                ConsentScreens.ConsentButtons(this.padding, this.state, this.onAction, (m_2) obj, changedFlags);
                return C_2.a;
        }
    }
}

/*
 * Two-argument callback that renders a list of items with captured padding and an action handler.
 * It calls ArticleComposables.contentItems for variant 0 and ConsentScreens.ItemList for every
 * other variant.
 */
package app.compose3;

import java.util.List;

import Ea.k;
import Ea.n_2;

import app.ui3.ArticleComposables;
import app.ui3.ConsentScreens;

import G.C0_2;

import k0.m_2;
import k0.s_2;

import coroutines.C_2;

public final class SettingsLambdaF implements n_2 {

    // Selects which composable this lambda calls.
    public final int variant;
    public final List items;
    public final C0_2 padding;
    public final k onAction;
    public final int changed;

    public SettingsLambdaF(List items, C0_2 padding, k onAction, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.padding = padding;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored changed value has bit 0 set before it passes through s_2.I, so 0 becomes 1
        // and 4 becomes 5; the second argument is only unboxed.
        int changedFlags = s_2.I(this.changed | 1);
        switch (this.variant) {
            case 0:
                ArticleComposables.contentItems(this.items, this.padding, this.onAction, (m_2) obj, changedFlags);
                return C_2.a;
            default:
                ConsentScreens.ItemList(this.items, this.padding, this.onAction, (m_2) obj, changedFlags);
                return C_2.a;
        }
    }
}

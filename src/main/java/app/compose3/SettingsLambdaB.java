/*
 * Two-argument callback that renders one of two consent composables with the ConsentViewModel and
 * enabled flag captured at construction: variant 0 calls ArticleComposables.viewModelContent, and
 * any other value calls ConsentScreens.ConsentScreen.
 */
package app.compose3;

import Ea.n_2;

import app.ui3.ArticleComposables;
import app.ui3.ConsentScreens;

import k0.m_2;
import k0.s_2;

import coroutines.C_2;

import app.consent3.ConsentViewModel;

public final class SettingsLambdaB implements n_2 {

    // Selects which composable this lambda calls.
    public final int variant;
    public final ConsentViewModel settingsRef;
    public final boolean enabled;

    public SettingsLambdaB(ConsentViewModel settingsFragment, boolean enabled, int changed, int variant) {
        this.variant = variant;
        this.settingsRef = settingsFragment;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The flags passed on come from the constant 1 through s_2.I, not from the incoming
        // integer, which is only cast.
        int changedFlags = s_2.I(1);
        switch (this.variant) {
            case 0:
                ArticleComposables.viewModelContent(this.settingsRef, this.enabled, (m_2) obj, changedFlags);
                return C_2.a;
            default:
                ConsentScreens.ConsentScreen(this.settingsRef, this.enabled, (m_2) obj, changedFlags);
                return C_2.a;
        }
    }
}

/*
 * Two-argument callback that always renders ArticleComposables.actionContent, forwarding the
 * captured section, the checked and enabled flags and the action handler together with the
 * caller's first argument.
 */
package app.compose3;

import Ea.k;
import Ea.n_2;

import app.settings.SettingsSection;

import app.ui3.ArticleComposables;

import k0.m_2;
import k0.s_2;

import coroutines.C_2;

public final class SettingsLambdaE implements n_2 {

    public final SettingsSection section;

    public final boolean checked;

    public final boolean enabled;

    public final k onAction;

    public final int changed;

    public SettingsLambdaE(SettingsSection section, boolean checked, boolean enabled, k onAction, int changed) {
        this.section = section;
        this.checked = checked;
        this.enabled = enabled;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before s_2.I, so a stored changed value of 6 becomes 7 and a value of
        // 1 stays 1.
        int changedFlags = s_2.I(this.changed | 1);
        k function1 = this.onAction;
        ArticleComposables.actionContent(this.section, this.checked, this.enabled, function1, (m_2) obj, changedFlags);
        return C_2.a;
    }
}

/*
 * A two-argument callable that sends a stored target and colour to one of two composables chosen
 * by kind. Kind 0 goes to Defaults.showIndicator and any other value goes to
 * ArticleComposables.showArticle, in both cases with flags built from k0.s_2.I(1).
 */
package app.ui.surface;

import Ea.n_2;

import Re.z_2;

import app.ui3.ArticleComposables;

import app.deferred.N_2;

import k0.m_2;

import coroutines.C_2;

public final class DispatchLambda implements n_2 {
    public final int kind;
    /**
     * Cast in invoke to the type the chosen kind expects, so a target that does not match its kind
     * fails at the cast.
     */
    public final Object target;
    public final long color;

    public DispatchLambda(Object target, long color, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        switch (this.kind) {
            case 0:
                Defaults.showIndicator((N_2) this.target, this.color, composer, k0.s_2.I(1));
                return C_2.a;
            default:
                ArticleComposables.showArticle((z_2) this.target, this.color, composer, k0.s_2.I(1));
                return C_2.a;
        }
    }
}

/*
 * Builds a modifier from a color and a thickness and passes it to G.d_2.g. On one branch
 * drawBackground replaces the given modifier with y0.m_2.b and the color with the value read from
 * contentColorLocal. It then stores an OverlayLambda with classId 0 on the scope from impl.r(),
 * and that lambda calls drawBackground again with the same modifier and color.
 */
package app.compose2;

import G.O0_2;

import k0.t0_2;

public abstract class BackgroundBox {
    public static final k0.C_2 contentColorLocal;

    static {
        DefaultValueFactory contentColorDefault = DefaultValueFactory.contentColor;
        contentColorLocal = new k0.C_2(contentColorDefault);
    }

    public static final void drawBackground(y0.p_2 modifier, long color, k0.m_2 composer, int changed) {
        k0.r_2 impl = (k0.r_2)composer;
        impl.Z(-761218028);
        // The OR always sets bits 1, 4 and 7, so dirty & 0x93 depends only on bit 0 of changed:
        // changed 0 gives 146 and changed 1 gives 147.
        int dirty = changed | 0xB6;
        if (impl.O(dirty & 1, (dirty & 0x93) != 146)) {
            impl.T();
            if ((changed & 1) != 0 && !impl.y()) {
                impl.R();
            } else {
                modifier = y0.m_2.b;
                impl.X(-2010002031);
                color = ((F0.u_2)impl.j(contentColorLocal)).a;
                // 16L is the unspecified color; fall back to the theme color.
                if (color == 16L) {
                    color = ((E9.a_2)impl.j(E9.b_2.b)).f;
                }
                impl.p(false);
            }
            impl.q();
            float thickness = 0.0f;
            if (v1.f_2.b(0.0f, 0.0f)) {
                impl.X(-18701576);
                thickness = 1.0f / ((v1.c_2)impl.j(Z0.k0_2.h)).b();
                impl.p(false);
            } else {
                impl.X(-18642955);
                impl.p(false);
            }
            G.d_2.g(impl, A.K_2.g(O0_2.b(modifier.j(O0_2.a), thickness), color, F0.B_2.b));
        } else {
            impl.R();
        }
        y0.p_2 finalModifier = modifier;
        t0_2 scope = impl.r();
        if (scope != null) {
            scope.d = new OverlayLambda(finalModifier, color, changed, 0);
        }
    }
}

/*
 * Builds a colour scheme and a typography set from app colour tokens and two text styles, then
 * passes them with the captured content and composer to F0_2.b. The dark flag chooses between a
 * C_2 filled slot by slot, where the themed slots take app tokens and the rest take j_2 values,
 * and D_2.e called with a smaller set of tokens. Colours are looked up again on every run through
 * ColorProvider.getColor with a null second argument.
 */
package app.theme2;

import Ea.n_2;

import app.colormap.ColorProvider;

import ui.layout.C_2;
import ui.layout.D_2;
import ui.layout.F0_2;
import ui.layout.N2_2;

import i0.S_2;
import i0.j_2;

import j1.N_2;

import k0.f1_2;
import k0.m_2;
import k0.r_2;

import s0.c_2;

public final class SurfaceLambda implements n_2 {
    public final N_2 first;
    public final ColorProvider colors;
    /**
     * Used for the j typography slot only; every other slot is derived from first.
     */
    public final N_2 second;
    public final c_2 content;
    /**
     * Fixed at construction; it picks the scheme-building branch in invoke.
     */
    public final boolean dark;

    public SurfaceLambda(ColorProvider colors, boolean dark, c_2 content, N_2 first, N_2 second) {
        this.colors = colors;
        this.dark = dark;
        this.content = content;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two flag bits equal 2 and composer.A() returns true, no scheme is built and
        // only R() is called; flags of 6 give 6 & 3 = 2, for example.
        if ((intValue & 3) == 2 && ((r_2) composer).A()) {
            ((r_2) composer).R();
        } else {
            ColorProvider colors = this.colors;
            C_2 colorScheme;
            if (this.dark) {
                // Full scheme: app colour tokens for the themed slots, library token defaults for the rest.
                long surfacePrimary = colors.getColor("surfacePrimary", null);
                long brandElement = colors.getColor("brandElement", null);
                // surfaceSecond, surfaceThird and surfaceFourth all read the same surfacePrimary
                // token as surfacePrimary.
                long surfaceSecond = colors.getColor("surfacePrimary", null);
                long surfaceThird = colors.getColor("surfacePrimary", null);
                long surfaceFourth = colors.getColor("surfacePrimary", null);
                long textPrimary = colors.getColor("textPrimary", null);
                long white = colors.getColor("white", null);
                f1_2 local = D_2.a;
                // Slots are positional: brandElement and white fill the first two, surfacePrimary
                // and textPrimary the 14th and 15th, and surfaceSecond, surfaceFourth and
                // surfaceThird the 16th, 18th and 20th.
                colorScheme = new C_2(brandElement, white, j_2.w, j_2.h, j_2.d, j_2.A, j_2.k, j_2.B, j_2.l, j_2.L, j_2.q, j_2.M, j_2.r, surfacePrimary, textPrimary, surfaceSecond, j_2.o, surfaceFourth, j_2.p, surfaceThird, j_2.e, j_2.c, j_2.a, j_2.f, j_2.b, j_2.g, j_2.u, j_2.v, j_2.z, j_2.E, j_2.K, j_2.F, j_2.G, j_2.H, j_2.I, j_2.J, j_2.x, j_2.y, j_2.i, j_2.j, j_2.C, j_2.D, j_2.m, j_2.n, j_2.N, j_2.O, j_2.s, j_2.t);
            } else {
                long surfacePrimary = colors.getColor("surfacePrimary", null);
                long brandElement = colors.getColor("brandElement", null);
                long surfaceSecond = colors.getColor("surfacePrimary", null);
                long surfaceThird = colors.getColor("surfacePrimary", null);
                long surfaceFourth = colors.getColor("surfacePrimary", null);
                long brandSecond = colors.getColor("brandElement", null);
                // Unlike the dark branch, brandElement is read twice here and textPrimary is never
                // looked up.
                colorScheme = D_2.e(brandElement, colors.getColor("white", null), surfacePrimary, brandSecond, surfaceSecond, surfaceFourth, surfaceThird, -712708);
            }
            N_2 style = this.first;
            // The typography is rebuilt on every run by applying each S_2 slot to the style.
            F0_2.b(colorScheme, null, new N2_2(S_2.d.d(style), S_2.e.d(style), S_2.f.d(style), S_2.g.d(style), S_2.h.d(style), S_2.i.d(style), S_2.m.d(style), S_2.n.d(style), S_2.o.d(style), S_2.a.d(style), S_2.b.d(style), S_2.c.d(style), S_2.j.d(this.second), S_2.k.d(style), S_2.l.d(style)), this.content, composer, 0, 2);
        }
        // Written out in full because C_2 in this file already names the ui.layout scheme type.
        return coroutines.C_2.a;
    }
}

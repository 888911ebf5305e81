/*
 * createPrimary wraps default slider colors in a ShapeState. createSecondary builds a
 * sixteen-color c2_2 from the color scheme's tokens, stores it on the scheme, and wraps it in a
 * TypographyState. Each holder is rebuilt only when f reports its input changed or no holder is
 * stored yet.
 */
package app.feed.ui;

import F0.B_2;
import app.compose2.SliderColors;
import app.compose2.SliderDefaults;
import ui.layout.C_2;
import ui.layout.D_2;
import ui.layout.c2_2;
import i0.M_2;
import k0.m_2;
import k0.r_2;

public final class TextStyles extends ComponentStyle {
    @Override
    public final Object createPrimary(m_2 composer) {
        r_2 composerImpl = (r_2) composer;
        composerImpl.X(-1307058235);
        SliderColors defaultSliderColors = SliderDefaults.defaultSliderColors(0L, 0L, composerImpl, 1023);
        boolean changed = composerImpl.f(defaultSliderColors);
        Object cached = composerImpl.L();
        if (changed || cached == k0.l.a) {
            cached = new ShapeState(defaultSliderColors);
            composerImpl.i0(cached);
        }
        ShapeState shapeState = (ShapeState) cached;
        composerImpl.p(false);
        return shapeState;
    }

    @Override
    public final Object createSecondary(m_2 composer) {
        r_2 composerImpl = (r_2) composer;
        composerImpl.X(2138359131);
        C_2 colorScheme = (C_2) composerImpl.j(D_2.a);
        c2_2 colors = colorScheme.f0;
        // colorScheme.f0 is filled only when it is null, so the fourteen token lookups below run
        // only on the first call with a given scheme object.
        if (colors == null) {
            long firstColor = D_2.c(colorScheme, M_2.o);
            long secondColor = D_2.c(colorScheme, M_2.r);
            // This one value fills both the third and the eleventh slot, so neither slot depends
            // on the scheme.
            long fixedColor = F0.u_2.g;
            long thirdColor = D_2.c(colorScheme, M_2.q);
            long fourthColor = D_2.c(colorScheme, M_2.y);
            long fifthColor = D_2.c(colorScheme, M_2.B);
            long sixthColor = D_2.c(colorScheme, M_2.x);
            long seventhColor = D_2.c(colorScheme, M_2.A);
            long background = colorScheme.p;
            // token colors faded by their alpha and composited over the background
            long firstBlended = B_2.k(F0.u_2.b(M_2.b, D_2.c(colorScheme, M_2.a)), background);
            // M_2.f serves as the factor for the second, fifth and sixth blended colors alike;
            // each factor and token pair is read from M_2.
            long secondBlended = B_2.k(F0.u_2.b(M_2.f, D_2.c(colorScheme, M_2.e)), background);
            long thirdBlended = B_2.k(F0.u_2.b(M_2.d, D_2.c(colorScheme, M_2.c)), background);
            long fourthBlended = B_2.k(F0.u_2.b(M_2.h, D_2.c(colorScheme, M_2.g)), background);
            long fifthBlended = B_2.k(F0.u_2.b(M_2.f, D_2.c(colorScheme, M_2.k)), background);
            long sixthBlended = B_2.k(F0.u_2.b(M_2.f, D_2.c(colorScheme, M_2.l_2)), background);
            long seventhBlended = B_2.k(F0.u_2.b(M_2.j, D_2.c(colorScheme, M_2.i)), background);
            // The first eight arguments are the plain colors and the last eight the blended ones,
            // in the same order.
            colors = colorScheme.f0 = new c2_2(firstColor, secondColor, fixedColor, thirdColor, fourthColor, fifthColor, sixthColor, seventhColor,
                    firstBlended, secondBlended, fixedColor, thirdBlended, fourthBlended, fifthBlended, sixthBlended, seventhBlended);
        }
        boolean changed = composerImpl.f(colors);
        Object cached = composerImpl.L();
        if (changed || cached == k0.l.a) {
            cached = new TypographyState(colors);
            composerImpl.i0(cached);
        }
        TypographyState typographyState = (TypographyState) cached;
        composerImpl.p(false);
        return typographyState;
    }
}

/*
 * Builds the two style holders for the branch selected by the ordinal of ComponentVariant.Filled.
 * createPrimary picks a StateKey for that ordinal and caches a StyleState for it; createSecondary
 * picks an f0.p_2 color set, adds an interaction style and a shape, and caches a ButtonStyleState.
 * In both methods an ordinal other than 0, 1 or 2 calls p(false) and throws A5.h_2, and a cached
 * holder is reused until f reports that one of its inputs changed.
 */
package app.feed.ui;

import F0.V_2;
import G.E0_2;
import app.compose2.StateKey;
import app.compose2.StateKeyDefaults;
import app.theme.AppColors;
import app.theme.AppThemeLocals;
import ui.layout.C_2;
import ui.layout.D_2;
import ui.layout.K1_2;
import i0.w_2;
import k0.f1_2;
import k0.m_2;
import k0.r_2;

public final class FilledStyles extends ComponentStyle {
    /**
     * Fixed for each instance, so every call to either method takes the same ordinal branch.
     */
    public final ComponentVariant variant = ComponentVariant.Filled;

    @Override
    public final Object createPrimary(m_2 composer) {
        r_2 composerImpl = (r_2) composer;
        composerImpl.X(539458759);
        int ordinal = this.variant.ordinal();
        StateKey stateKey;
        if (ordinal == 0) {
            composerImpl.X(-1271170360);
            long baseColor = F0.u_2.d;
            f1_2 localColors = AppThemeLocals.localColors;
            long accent = ((AppColors) composerImpl.j(localColors)).accent;
            long background = ((AppColors) composerImpl.j(localColors)).background;
            long content = ((AppColors) composerImpl.j(localColors)).content;
            F0.u_2.b(0.2f, baseColor);
            // Here the accent comes first and the fixed F0.u_2.d second, whereas ordinal 2 uses
            // F0.u_2.b of the accent first and the plain accent second.
            stateKey = new StateKey(accent, baseColor, content, background, false);
            composerImpl.p(false);
        } else if (ordinal == 1) {
            composerImpl.X(-1271168249);
            // Ordinal 1 takes its key from StateKeyDefaults with every color argument set to 0L.
            stateKey = StateKeyDefaults.stateKey(0L, 0L, 0L, 0L, 0L, composerImpl, 31);
            composerImpl.p(false);
        } else if (ordinal == 2) {
            composerImpl.X(-1271166149);
            f1_2 localColors = AppThemeLocals.localColors;
            long accent = ((AppColors) composerImpl.j(localColors)).accent;
            long fadedAccent = F0.u_2.b(0.2f, accent);
            long background = ((AppColors) composerImpl.j(localColors)).background;
            long content = ((AppColors) composerImpl.j(localColors)).content;
            F0.u_2.b(0.15f, accent);
            stateKey = new StateKey(fadedAccent, accent, content, background, false);
            composerImpl.p(false);
        } else {
            composerImpl.X(-1271171688);
            composerImpl.p(false);
            throw new A5.h_2(0, 0);
        }
        // StyleState is rebuilt only when f reports stateKey changed or the slot from L holds
        // k0.l.a; otherwise the stored one is returned.
        boolean changed = composerImpl.f(stateKey);
        Object cached = composerImpl.L();
        if (changed || cached == k0.l.a) {
            cached = new StyleState(stateKey);
            composerImpl.i0(cached);
        }
        StyleState styleState = (StyleState) cached;
        composerImpl.p(false);
        return styleState;
    }

    @Override
    public final Object createSecondary(m_2 composer) {
        r_2 composerImpl = (r_2) composer;
        composerImpl.X(-310091171);
        int ordinal = this.variant.ordinal();
        f0.p_2 colors;
        if (ordinal == 0) {
            composerImpl.X(-1644866517);
            E0_2 contentPadding = f0.q_2.a;
            // Ordinals 0 and 1 take their colors from f0.q_2.c and f0.q_2.e applied to the color
            // scheme read through D_2.a.
            colors = f0.q_2.c((C_2) composerImpl.j(D_2.a));
            composerImpl.p(false);
        } else if (ordinal == 1) {
            composerImpl.X(-1644864561);
            E0_2 contentPadding = f0.q_2.a;
            colors = f0.q_2.e((C_2) composerImpl.j(D_2.a));
            composerImpl.p(false);
        } else if (ordinal == 2) {
            composerImpl.X(-1644862442);
            E0_2 contentPadding = f0.q_2.a;
            C_2 colorScheme = (C_2) composerImpl.j(D_2.a);
            colors = colorScheme.X;
            // The third and fourth colors go through F0.u_2.b with factors 0.12 and 0.38; the
            // first two are used as looked up.
            if (colors == null) {
                // cached on the color scheme after the first lookup
                colors = colorScheme.X = new f0.p_2(D_2.c(colorScheme, w_2.a), D_2.c(colorScheme, w_2.d), F0.u_2.b(0.12f, D_2.c(colorScheme, w_2.b)),
                        F0.u_2.b(0.38f, D_2.c(colorScheme, w_2.c)));
            }
            composerImpl.p(false);
        } else {
            composerImpl.X(-1644868260);
            composerImpl.p(false);
            throw new A5.h_2(0, 0);
        }
        f0.t_2 interactionStyle = f0.q_2.b();
        V_2 shape = K1_2.b(i0.h_2.b, composerImpl);
        // The single | makes every f call run even after an earlier one returns true.
        boolean changed = composerImpl.f(colors) | composerImpl.f(interactionStyle) | composerImpl.f(interactionStyle) | composerImpl.f(shape);
        Object cached = composerImpl.L();
        if (changed || cached == k0.l.a) {
            // f0.q_2.a is passed as the fourth argument but plays no part in the change check
            // above.
            cached = new ButtonStyleState(colors, interactionStyle, shape, f0.q_2.a);
            composerImpl.i0(cached);
        }
        ButtonStyleState buttonStyleState = (ButtonStyleState) cached;
        composerImpl.p(false);
        return buttonStyleState;
    }
}

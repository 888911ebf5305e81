package app.ui.activity;

import A.K_2;

import Ea.n_2;

import F0.B_2;
import F0.u_2;

import G.O0_2;

import app.icons.IconStyleLight;

import app.ui3.CrossIcon;

import ui.layout.k0_2;

import k0.m_2;
import k0.r_2;

import coroutines.C_2;

/**
 * Stateless body shared through INSTANCE. It draws the cross icon with the given literal and a
 * fixed tint.
 */
public final class IntegrityPlaceholderContent implements n_2 {
    public static final IntegrityPlaceholderContent INSTANCE = new IntegrityPlaceholderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        r_2 composerImpl;
        // If the low two bits of the flags are 2 and A() holds, only R() runs and nothing is
        // drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (r_2) composer).A()) {
            composerImpl.R();
        } else {
            L0.f_2 icon = CrossIcon.vectorFor(IconStyleLight.INSTANCE);
            long tint = u_2.d;
            k0_2.b(icon, "St\u00e4ng", G.d_2.z(K_2.g(y0.m_2.b, u_2.b(0.34F, u_2.b), B_2.b), 8).j(O0_2.c), tint, composer, 3504, 0);
        }
        return C_2.a;
    }
}

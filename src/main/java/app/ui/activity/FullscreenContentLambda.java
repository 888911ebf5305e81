/*
 * Composable bodies for a fullscreen content screen, chosen by variant. The three-argument
 * constructor yields variant 1, which places a new variant 0 with the same activity, color and
 * list inside ThemeUtils.ProvideAppContent. Variant 0 lays out a full-size background in the
 * captured color and an ArrowRightIcon.Container whose content comes from ComposableBuilder. Other
 * variants take padding and inner content and pass them, with the color, to g0.h_2.b.
 */
package app.ui.activity;

import A.K_2;

import Ea.n_2;

import F0.B_2;
import F0.Q_2;

import G.C0_2;
import G.M_2;
import G.O0_2;
import G.c1_2;
import G.s_2;

import W0.U_2;

import app.player.ui.ComposeContentLambda;

import app.theme2.ThemeUtils;

import app.ui3.ArrowRightIcon;

import ui.layout.N2_2;
import ui.layout.O2_2;

import app.serialization.N_2;

import java.util.List;
import java.util.WeakHashMap;

import k0.m_2;
import k0.o0_2;
import k0.r_2;

import coroutines.C_2;

import se.norsazo.svti.android.nyhetsapp.view.activity.FullscreenContentActivity;

import y0.p_2;

public final class FullscreenContentLambda implements n_2 {

    // Selects which composable body this lambda runs.
    public final int variant;
    public final long color;
    /**
     * first and second must match the variant: variants 0 and 1 need a FullscreenContentActivity
     * and a List, while other variants need a C0_2 and an s0.c_2; a mismatch fails at the casts in
     * invoke.
     */
    public final Object first;
    public final Object second;

    public FullscreenContentLambda(long color, Object first, Object second, int variant) {
        this.variant = variant;
        this.color = color;
        this.first = first;
        this.second = second;
    }

    public FullscreenContentLambda(FullscreenContentActivity activity, long color, List items) {
        this.variant = 1;
        this.first = activity;
        this.color = color;
        this.second = items;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C_2 unit = C_2.a;
        Object obj3 = this.second;
        Object obj4 = this.first;
        boolean z = false;
        switch (this.variant) {
            case 0:
                // The body is bypassed only when the low two flag bits equal 2 and
                // composerImpl.A() returns true, in which case R() is called instead. Flags 6 give
                // 6 & 3 = 2 and reach that check, while flags 7 give 3 and always draw.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl = (r_2) ((m_2) obj);
                    if (composerImpl.A()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                y0.m_2 modifier = y0.m_2.b;
                M_2 fillMaxSize = O0_2.c;
                Q_2 shape = B_2.b;
                p_2 background = K_2.g(fillMaxSize, this.color, shape);
                U_2 measurePolicy = s_2.d(y0.c_2.r, false);
                r_2 composerImpl2 = (r_2) ((m_2) obj);
                // The hash, locals and materialized modifier are read before b0 and handed to the
                // k0.s_2 calls after it; the steps from b0 to p(true) must keep this order.
                int hashCode = Long.hashCode(composerImpl2.T);
                o0_2 locals = composerImpl2.l();
                p_2 materialized = y0.a_2.c((m_2) obj, background);
                Y0.h_2.f.getClass();
                Y0.f_2 nodeFactory = Y0.g_2.b;
                composerImpl2.b0();
                if (composerImpl2.S) {
                    composerImpl2.k(nodeFactory);
                } else {
                    composerImpl2.l0();
                }
                k0.s_2.F(Y0.g_2.f, measurePolicy, (m_2) obj);
                k0.s_2.F(Y0.g_2.e, locals, (m_2) obj);
                k0.s_2.v((m_2) obj, hashCode, Y0.g_2.g);
                k0.s_2.B((m_2) obj, Y0.g_2.h);
                k0.s_2.F(Y0.g_2.d, materialized, (m_2) obj);
                WeakHashMap weakHashMap = c1_2.x;
                p_2 padded = G.d_2.J(modifier, G.c_2.e((m_2) obj).b);
                FullscreenContentActivity activity = (FullscreenContentActivity) obj4;
                List list = (List) obj3;
                // ComposableBuilder receives the same activity and list, and the wrapped lambda
                // becomes the container's content.
                s0.c_2 content = s0.h_2.c(1579821848, new ComposableBuilder(0, activity, list), (m_2) obj);
                long j10 = this.color;
                ArrowRightIcon.Container(padded, null, j10, j10, content, (m_2) obj, 24576, 2);
                composerImpl2.p(true);
                return unit;
            case 1:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl3 = (r_2) ((m_2) obj);
                    if (composerImpl3.A()) {
                        composerImpl3.R();
                        return unit;
                    }
                }
                FullscreenContentActivity fullscreenContentActivity = (FullscreenContentActivity) obj4;
                List list2 = (List) obj3;
                long j11 = this.color;
                // Wraps a fresh variant 0 with the identical color, activity and list, so invoking
                // variant 1 leads to variant 0 inside the theme.
                ThemeUtils.ProvideAppContent(fullscreenContentActivity, fullscreenContentActivity, null, null, null, null, false, null, s0.h_2.c(757335976, new FullscreenContentLambda(j11, fullscreenContentActivity, list2, 0), (m_2) obj), (m_2) obj, 100663296, 126);
                return unit;
            default:
                // Here the gate is O: flags 2 give it (0, false) and flags 3 give it (1, true).
                // When O returns false, R() is called and nothing is drawn.
                int intValue = ((Number) obj2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                int i10 = intValue & 1;
                r_2 composerImpl4 = (r_2) ((m_2) obj);
                if (composerImpl4.O(i10, z)) {
                    N_2 m = ((N2_2) composerImpl4.j(O2_2.a)).m;
                    s0.c_2 innerContent = (s0.c_2) obj3;
                    C0_2 padding = (C0_2) obj4;
                    s0.c_2 c3 = s0.h_2.c(417635459, new ComposeContentLambda(7, padding, innerContent), composerImpl4);
                    long j12 = this.color;
                    g0.h_2.b(j12, m, c3, composerImpl4, 384);
                } else {
                    composerImpl4.R();
                }
                return unit;
        }
    }
}

/*
 * Composable content lambda for a menu fragment, with two kinds that nest. The default kind wraps
 * the screen in the app's theme provider and passes a new kind-0 instance of this class as the
 * content. Kind 0 remembers a coroutine scope and an integer state that starts at 0. It hands
 * both, together with the host and view, to a SettingsContent lambda drawn through
 * ArrowRightIcon.draw. It then emits a layout node with a clickable child whose click runs a
 * remembered StateAction bound to the same state. Both kinds skip all work when the composer
 * reports nothing changed.
 */
package app.player.ui;

import G.O0_2;

import android.content.Context;

import androidx.compose.ui.platform.ComposeView;

import app.compose2.StateAction;
import app.theme2.ThemeUtils;
import app.ui3.ArrowRightIcon;

import k0.a0_2;
import k0.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenContent implements Function2 {

    public final int kind;
    public final MenuFragment host;
    public final ComposeView view;

    public ComposeScreenContent(MenuFragment menuFragment, ComposeView composeView, int kind) {
        this.kind = kind;
        this.host = menuFragment;
        this.view = composeView;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                k0.m_2 current = (k0.m_2) composer;
                k0.r_2 skippable;
                // nothing changed and the composer may skip
                if ((((Number) changed).intValue() & 3) == 2 && (skippable = (k0.r_2) current).A()) {
                    skippable.R();
                } else {
                    k0.r_2 composerImpl = (k0.r_2) current;
                    Object object = composerImpl.L();
                    k0.e_2 composition = k0.l.a;
                    // On first composition the composer returns the empty sentinel, so the scope
                    // is created once and stored; later recompositions reuse that stored instance.
                    if (object == composition) {
                        object = k0.s_2.p(composerImpl);
                        composerImpl.i0(object);
                    }
                    dc.B_2 scope = (dc.B_2) object;
                    composerImpl.X(1849434622);
                    Object mutableState = composerImpl.L();
                    // Same remember pattern: the state starts at 0 only on first composition and
                    // then survives recomposition, so changes made through it persist.
                    if (mutableState == composition) {
                        mutableState = k0.s_2.y(0);
                        composerImpl.i0(mutableState);
                    }
                    a0_2 valueState = (a0_2) mutableState;
                    // Closes the group opened by X just above. These open and close calls must
                    // stay paired and in order, or the composer's groups get out of step.
                    composerImpl.p(false);
                    ComposeView view = this.view;
                    MenuFragment host = this.host;
                    ArrowRightIcon.draw(null, null, 0L, 0L, s0.h_2.c(-450696361, new SettingsContent(host, view, scope, valueState), composerImpl), composerImpl, 24576, 15);

                    y0.m_2 modifier = y0.m_2.b;
                    G.M_2 fillModifier = O0_2.c;
                    W0.U_2 measurePolicy = G.s_2.d(y0.c_2.r, false);
                    // The node setup from here to the closing p(true) keeps a fixed order. It
                    // starts the node, then creates or reuses it depending on whether the composer
                    // is inserting, then sets the measure policy, locals, key hash and modifier.
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    o0_2 localMap = composerImpl.l();
                    y0.p_2 materialized = y0.a_2.c(composerImpl, fillModifier);
                    Y0.f_2 nodeFactory = Y0.g_2.b;
                    composerImpl.b0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.l0();
                    }
                    k0.s_2.F(Y0.g_2.f, measurePolicy, composerImpl);
                    k0.s_2.F(Y0.g_2.e, localMap, composerImpl);
                    k0.s_2.v(composerImpl, compositeKeyHash, Y0.g_2.g);
                    k0.s_2.B(composerImpl, Y0.g_2.h);
                    k0.s_2.F(Y0.g_2.d, materialized, composerImpl);
                    y0.p_2 modifier5 = O0_2.i(G.x_2.a.a(C0.h_2.a(modifier, 0.0F), y0.c_2.z), 8, 68);
                    composerImpl.X(5004770);
                    Object remembered = composerImpl.L();
                    // This remember has no keys, so the action is built once and keeps pointing at
                    // the state instance remembered above.
                    if (remembered == composition) {
                        remembered = new StateAction(valueState, 2);
                        composerImpl.i0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composerImpl.p(false);
                    G.s_2.a(A.K_2.l(modifier5, false, null, onClick, 15), composerImpl, 0);
                    composerImpl.p(true);
                }
                return Unit.INSTANCE;
            }
            default: {
                k0.m_2 current = (k0.m_2) composer;
                k0.r_2 skippable;
                if ((((Number) changed).intValue() & 3) == 2 && (skippable = (k0.r_2) current).A()) {
                    skippable.R();
                } else {
                    MenuFragment host2 = this.host;
                    // The context is read from the host fragment each time this branch recomposes.
                    Context context = host2.L();
                    ComposeView view2 = this.view;
                    ThemeUtils.ProvideAppContent(host2, context, null, null, null, null, false, null,
                            s0.h_2.c(-1685803487, new ComposeScreenContent(host2, view2, 0), current), current, 100663296, 126);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Composable content lambda with two kinds that share a menu fragment, its compose view and a
 * mutable state. Kind 0 passes the state's string value and a remembered value-change handler to
 * n2_2.a, along with an icon action and a modifier built from remembered callbacks. The default
 * kind passes a remembered click action built from the same three objects to x1_2.b, with
 * MetaBuilder.buttonContent as content. Both kinds skip work when the composer reports nothing
 * changed.
 */
package app.player.ui;

import O.X_2;
import O.Y_2;

import androidx.compose.ui.platform.ComposeView;

import app.compose2.StateUpdater;
import app.io.ClickAction;
import app.selection.SelectionHandler;
import app.selection.SelectionLambda;

import ui.layout.n2_2;
import ui.layout.x1_2;

import k0.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsComposeContent implements Function2 {
    public final int kind;
    public final MenuFragment host;
    public final ComposeView view;
    public final a0_2 valueState;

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
                    a0_2 valueState = this.valueState;
                    // The cast fails if the state holds anything other than a String; a null value
                    // passes it.
                    String value = (String) valueState.getValue();
                    Y_2 leadingIcon = new Y_2(119);
                    k0.r_2 composer3 = (k0.r_2) current;
                    composer3.X(-1746271574);
                    MenuFragment host = this.host;
                    boolean hostChanged = composer3.h(host);
                    ComposeView view = this.view;
                    // The non-short-circuit | makes both h calls run on every composition, so each
                    // input is checked every time even when the first has already changed.
                    boolean inputsChanged = hostChanged | composer3.h(view);
                    Object remembered = composer3.L();
                    k0.e_2 emptyState = k0.l.a;
                    // The handler is rebuilt when host or view differs from the previous
                    // composition, or on first composition when the slot still holds the empty
                    // sentinel.
                    if (inputsChanged || remembered == emptyState) {
                        remembered = new SelectionHandler(host, view, valueState, 3);
                        composer3.i0(remembered);
                    }
                    Function1 trailingIcon = (Function1) remembered;
                    composer3.p(false);
                    X_2 iconActions = new X_2(62, trailingIcon);
                    y0.m_2 baseModifier = y0.m_2.b;
                    composer3.X(-1746271574);
                    // Same keyed remember as above, checking host then view, for the modifier
                    // callback.
                    boolean inputsChanged2 = composer3.h(host) | composer3.h(view);
                    Object remembered2 = composer3.L();
                    if (inputsChanged2 || remembered2 == emptyState) {
                        remembered2 = new SelectionLambda(host, view, valueState, 1);
                        composer3.i0(remembered2);
                    }
                    Function1 modifierCallback = (Function1) remembered2;
                    composer3.p(false);
                    y0.p_2 modifier = Q0.c_2.d(baseModifier, modifierCallback);
                    composer3.X(5004770);
                    Object remembered3 = composer3.L();
                    // No inputs are checked here, so the handler built on first composition is
                    // kept and captures the valueState this instance held at that time.
                    if (remembered3 == emptyState) {
                        remembered3 = new StateUpdater(valueState, 4);
                        composer3.i0(remembered3);
                    }
                    Function1 onValueChange = (Function1) remembered3;
                    composer3.p(false);
                    n2_2.a(value, onValueChange, modifier, false, null, null, null, null, null, leadingIcon, iconActions, false, 0, 0, null, null, composer3, 48, 196608, 8290296);
                }
                return Unit.INSTANCE;
            }
            default: {
                k0.m_2 current = (k0.m_2) composer;
                k0.r_2 skippable;
                if ((((Number) changed).intValue() & 3) == 2 && (skippable = (k0.r_2) current).A()) {
                    skippable.R();
                } else {
                    k0.r_2 composer27 = (k0.r_2) current;
                    composer27.X(-1746271574);
                    MenuFragment host2 = this.host;
                    boolean hostChanged = composer27.h(host2);
                    ComposeView view2 = this.view;
                    boolean inputsChanged = hostChanged | composer27.h(view2);
                    Object remembered = composer27.L();
                    // Same keyed remember as kind 0: the click action is rebuilt only when host or
                    // view changes.
                    if (inputsChanged || remembered == k0.l.a) {
                        remembered = new ClickAction(host2, view2, this.valueState, 3);
                        composer27.i0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer27.p(false);
                    x1_2.b(onClick, null, false, null, null, null, null, null, null, MetaBuilder.buttonContent, composer27, 805306368, 510);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public SettingsComposeContent(MenuFragment host2, ComposeView view2, a0_2 valueState2, int kind) {
        this.kind = kind;
        this.host = host2;
        this.view = view2;
        this.valueState = valueState2;
    }
}

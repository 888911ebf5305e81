/*
 * No-argument callback built around a captured checked flag and action handler. Variant 0 reports
 * the current state as an action object, and variants 1 and 2 pass the opposite Boolean to the
 * handler. Any other variant returns whatever SettingsDialogKt.toggleSetting returns for the same
 * handler and flag.
 */
package app.compose3;

import Ea.a_2;
import Ea.k;

import coroutines.C_2;

import se.norsazo.player.ui.widgets.SettingsDialogKt;

import app.consent3.OnCheckedAction;
import app.consent3.OnUncheckedAction;

public final class ToggleLambdaC implements a_2 {

    // Selects which action this lambda performs.
    public final int variant;
    public final boolean checked;
    public final k onAction;

    public ToggleLambdaC(k onAction, boolean checked, int variant) {
        this.variant = variant;
        this.onAction = onAction;
        this.checked = checked;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                boolean z = this.checked;
                k function1 = this.onAction;
                if (z) {
                    function1.invoke(OnCheckedAction.INSTANCE);
                } else {
                    function1.invoke(OnUncheckedAction.INSTANCE);
                }
                return C_2.a;
            case 1:
                // Negates the captured flag: checked true sends Boolean.FALSE, and false sends
                // Boolean.TRUE.
                Boolean valueOf = Boolean.valueOf(!this.checked);
                this.onAction.invoke(valueOf);
                return C_2.a;
            case 2:
                Boolean valueOf2 = Boolean.valueOf(!this.checked);
                this.onAction.invoke(valueOf2);
                return C_2.a;
            default:
                return SettingsDialogKt.toggleSetting(this.onAction, this.checked);
        }
    }

    /**
     * The two-argument form fixes variant 0, so the handler receives OnCheckedAction or
     * OnUncheckedAction.
     */
    public ToggleLambdaC(k onAction, boolean checked) {
        this.variant = 0;
        this.checked = checked;
        this.onAction = onAction;
    }
}

/*
 * Function0 callback that hands one consent action object to the Function1 it was built with and
 * returns Unit. The integer fixed at construction is the only thing that picks the action, so one
 * class serves many call sites. Several integers map to the same action, and any integer outside 0
 * to 12 falls through to the close action.
 */
package app.compose3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.consent3.OnAccept;
import app.consent3.OnCheckedAction;
import app.consent3.OnClose;
import app.consent3.OnReject;
import app.consent3.OnSaveOptions;
import app.consent3.OnUncheckedAction;

public final class SelectionLambdaG implements Function0<Unit> {

    // Selects which action is sent to the handler.
    public final int variant;
    /**
     * Receives the chosen action once per invoke call; its return value is discarded.
     */
    public final Function1 onAction;

    public SelectionLambdaG(int variant, Function1 onAction) {
        this.variant = variant;
        this.onAction = onAction;
    }

    @Override
    public final Unit invoke() {
        // Mapping: 0 and 2 send OnSaveOptions, 1 sends OnUncheckedAction, 8 sends OnCheckedAction,
        // 5, 9 and 11 send OnAccept, 6, 10 and 12 send OnReject, and 4 and 7 send OnClose. For
        // example, variant 10 reaches case 10 and passes OnReject.INSTANCE.
        switch (this.variant) {
            case 0:
                OnSaveOptions onSaveOptions = OnSaveOptions.INSTANCE;
                this.onAction.invoke(onSaveOptions);
                return Unit.INSTANCE;
            case 1:
                OnUncheckedAction onUnchecked = OnUncheckedAction.INSTANCE;
                this.onAction.invoke(onUnchecked);
                return Unit.INSTANCE;
            case 2:
                OnSaveOptions onSaveOptions2 = OnSaveOptions.INSTANCE;
                this.onAction.invoke(onSaveOptions2);
                return Unit.INSTANCE;
            case 3:
                // Unlike every other case, this one passes a String rather than a consent action
                // singleton, so the handler receives a different type here.
                this.onAction.invoke("");
                return Unit.INSTANCE;
            case 4:
                OnClose onClose = OnClose.INSTANCE;
                this.onAction.invoke(onClose);
                return Unit.INSTANCE;
            case 5:
                OnAccept onAccept = OnAccept.INSTANCE;
                this.onAction.invoke(onAccept);
                return Unit.INSTANCE;
            case 6:
                OnReject onReject = OnReject.INSTANCE;
                this.onAction.invoke(onReject);
                return Unit.INSTANCE;
            case 7:
                OnClose onClose2 = OnClose.INSTANCE;
                this.onAction.invoke(onClose2);
                return Unit.INSTANCE;
            case 8:
                OnCheckedAction onChecked = OnCheckedAction.INSTANCE;
                this.onAction.invoke(onChecked);
                return Unit.INSTANCE;
            case 9:
                OnAccept onAccept2 = OnAccept.INSTANCE;
                this.onAction.invoke(onAccept2);
                return Unit.INSTANCE;
            case 10:
                OnReject onReject2 = OnReject.INSTANCE;
                this.onAction.invoke(onReject2);
                return Unit.INSTANCE;
            case 11:
                OnAccept onAccept3 = OnAccept.INSTANCE;
                this.onAction.invoke(onAccept3);
                return Unit.INSTANCE;
            case 12:
                OnReject onReject3 = OnReject.INSTANCE;
                this.onAction.invoke(onReject3);
                return Unit.INSTANCE;
            // Covers negative values and anything above 12; for example, variant 13 and variant -1
            // both send OnClose.
            default:
                OnClose onClose3 = OnClose.INSTANCE;
                this.onAction.invoke(onClose3);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Zero-argument action that writes a boolean into a MutableState before running a wrapped
 * Function0, so the action already sees the new value, then returns Unit. Modes 0 and 1 write
 * false; the two-argument constructor fixes mode 2, which writes true.
 */
package app.player.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagAction implements Function0<Object> {
    public final int $r8$classId;
    public final Function0 action;
    public final MutableState state;

    public FlagAction(Function0 action, MutableState state) {
        this.$r8$classId = 2;
        this.action = action;
        this.state = state;
    }

    /**
     * Argument order differs from the other constructor: state comes first, then action. Any id
     * other than 0 or 1 takes the default branch and writes true.
     */
    public FlagAction(MutableState mutableState2, Function0 function0, int i) {
        this.$r8$classId = i;
        this.state = mutableState2;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.state.setValue(false);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(false);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.state.setValue(true);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}

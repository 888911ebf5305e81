package app.player.ui;

import k0.a0_2;

/**
 * Writes a boolean to state, then runs the captured action. Ids 0 and 1 write false, and any other
 * id writes true.
 */
public final class FlagAction implements Ea.a_2 {
    public final int $r8$classId;
    public final Ea.a_2 action;
    public final a0_2 state;

    /**
     * This constructor fixes the id at 2, so invoke always writes true.
     */
    public FlagAction(Ea.a_2 action, a0_2 state) {
        this.$r8$classId = 2;
        this.action = action;
        this.state = state;
    }

    public FlagAction(a0_2 mutableState2, Ea.a_2 function0, int i) {
        this.$r8$classId = i;
        this.state = mutableState2;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // In every branch the state is written before the action is invoked.
                this.state.setValue(false);
                this.action.invoke();
                return coroutines.C_2.a;
            case 1:
                this.state.setValue(false);
                this.action.invoke();
                return coroutines.C_2.a;
            default:
                this.state.setValue(true);
                this.action.invoke();
                return coroutines.C_2.a;
        }
    }
}

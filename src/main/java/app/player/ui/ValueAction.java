/*
 * Zero-argument action that applies a stored int. Mode 0 writes it into an a0_2, mode 1 passes it
 * to d on the f.b chain of a Z.A_2 and returns that result, and any other mode invokes an Ea.k
 * with it.
 */
package app.player.ui;

import k0.a0_2;

public final class ValueAction implements Ea.a_2 {
    public final int $r8$classId;
    public final Object state;
    public final int value;

    /**
     * Because state is typed Object, it must match the mode given here, or invoke fails with a
     * ClassCastException.
     */
    public ValueAction(int value, int i, Object obj) {
        this.$r8$classId = i;
        this.value = value;
        this.state = obj;
    }

    public ValueAction(a0_2 state, int value) {
        this.$r8$classId = 0;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ((a0_2) this.state).setValue(Integer.valueOf(this.value));
                return coroutines.C_2.a;
            case 1:
                return ((Z.A_2) this.state).f.b.d(this.value);
            default:
                ((Ea.k) this.state).invoke(Integer.valueOf(this.value));
                return coroutines.C_2.a;
        }
    }
}

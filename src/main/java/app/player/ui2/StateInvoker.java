package app.player.ui2;

import k0.Composer;

public final class StateInvoker implements Ea.o_2 {
    public static final StateInvoker INSTANCE = new StateInvoker();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Y3.i_2 scopeItem = (Y3.i_2) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        return coroutines.C_2.a;
    }
}

package app.player.ui;

import k0.q0_2;

/**
 * Writes a fixed list of three name and index pairs into a q0_2 state. StagesCoroutine does the
 * same without Localhost.
 */
public final class PhasesCoroutine extends va.i_2 implements Ea.n_2 {
    public Object state;

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 continuation) {
        // 2 is the lambda's arity
        PhasesCoroutine aCreate = new PhasesCoroutine(2, continuation);
        aCreate.state = obj;
        return aCreate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a fresh instance, so state is never shared between calls. The result
        // of invokeSuspend is ignored and unit is returned.
        PhasesCoroutine aCreate = (PhasesCoroutine) create((q0_2) obj, (ta.d_2) obj2);
        coroutines.C_2 unit = coroutines.C_2.a;
        aCreate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Runs before the state is written. Nothing after it suspends, so the list is set in one
        // pass with indices 0, 1 and 2 in list order.
        be.r_2.e(obj);
        ((q0_2) this.state).setValue(L4.y_2.h(new oa.l[]{new oa.l("Production", 0), new oa.l("Stage", 1), new oa.l("Localhost", 2)}));
        return coroutines.C_2.a;
    }

    public PhasesCoroutine(int i, ta.d_2 continuation) {
        super(i, continuation);
    }
}

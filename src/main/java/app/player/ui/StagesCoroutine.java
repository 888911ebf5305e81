package app.player.ui;

import k0.q0_2;

/**
 * Same as PhasesCoroutine, but the list holds only Production (0) and Stage (1).
 */
public final class StagesCoroutine extends va.i_2 implements Ea.n_2 {
    public Object state;

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 continuation) {
        // 2 is the lambda's arity
        StagesCoroutine aCreate = new StagesCoroutine(2, continuation);
        aCreate.state = obj;
        return aCreate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StagesCoroutine aCreate = (StagesCoroutine) create((q0_2) obj, (ta.d_2) obj2);
        coroutines.C_2 unit = coroutines.C_2.a;
        aCreate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Runs before the state is written. Nothing after it suspends, so the two-entry list is
        // set in one pass.
        be.r_2.e(obj);
        ((q0_2) this.state).setValue(L4.y_2.h(new oa.l[]{new oa.l("Production", 0), new oa.l("Stage", 1)}));
        return coroutines.C_2.a;
    }

    public StagesCoroutine(int i, ta.d_2 continuation) {
        super(i, continuation);
    }
}

/*
 * Resumption object for SwitchingCollector.fetchAndSet: invokeSuspend stores the incoming result
 * in L$0, flags label, then calls fetchAndSet again with this object and returns its result.
 */
package app.player.ui;

import k0.q0_2;

public final class OwnerContinuation extends va.c_2 {
    public q0_2 scope;
    public Object L$0;
    public int label;
    public final SwitchingCollector this$0;

    public OwnerContinuation(SwitchingCollector $receiver, ta.d_2 continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // sign bit marks the continuation as resumed
        this.label |= 1 << 31;
        return this.this$0.fetchAndSet(this);
    }
}

/*
 * Flow that collects its upstream flow through a TransformCollector and forwards results to the
 * given collector. Kind 0 uses collector mode 0, and any other kind uses mode 5.
 */
package app.compose;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MappedFlow implements gc.g_2 {

    public final int kind;
    public final Q4.g_2 $flow;

    public MappedFlow(Q4.g_2 flow, int kind)
    {
        this.kind = kind;
        this.$flow = flow;
        return;
    }

    @Override
    public final Object collect(gc.h_2 collector, Continuation completion) {
        switch (this.kind) {
            case 0: {
                app.compose.TransformCollector transform = new app.compose.TransformCollector(collector, 0);
                Object result = this.$flow.collect(transform, completion);
                // When the upstream collect suspends, the suspension marker is passed back so the
                // caller suspends too; any other result is replaced by Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                app.compose.TransformCollector transform = new app.compose.TransformCollector(collector, 5);
                Object result = this.$flow.collect(transform, completion);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}

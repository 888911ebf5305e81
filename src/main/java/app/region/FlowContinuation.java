package app.region;

import continuations.SuspendContinuation;

/**
 * Resume frame for DecoderPool.withDecoder. Two object slots keep local values across a
 * suspension. On resume the frame saves the result, sets label's top bit and re-enters withDecoder
 * with itself.
 */
public final class FlowContinuation extends SuspendContinuation {
    public Object L$0;
    public Object L$1;
    public int label;
    public final DecoderPool this$0;
    public Object result;

    public FlowContinuation(DecoderPool pool, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = pool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.withDecoder(null, this);
    }
}

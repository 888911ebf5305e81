/*
 * Holds the suspended state of the TransformCollector's emit call. On resumption it stores the
 * result, sets the label's sign bit and calls emit again with this frame and a null value.
 */
package app.content2;

import app.compose.TransformCollector;

public final class FlowEmitContinuation extends va.c_2 {
    public Object emitResult;
    public int continuationLabel;
    public final TransformCollector flowCollector;

    public FlowEmitContinuation(TransformCollector collector, ta.d_2 continuation) {
        super(continuation);
        this.flowCollector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.emitResult = obj;
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.flowCollector.emit(null, this);
    }
}

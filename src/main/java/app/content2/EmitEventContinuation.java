/*
 * Continuation for TransformCollector.emit. On resumption it keeps the result, marks its state and
 * calls emit again with itself and a null value.
 */
package app.content2;

import app.compose.TransformCollector;

import continuations.Continuation;

import suspending.SuspendContinuation;

public final class EmitEventContinuation extends SuspendContinuation {
    public final TransformCollector flow;
    public Object result;
    public int continuationState;
    public EmitEventContinuation(TransformCollector transformCollector, Continuation continuation) {
        this.flow = transformCollector;
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing Integer.MIN_VALUE sets only the top bit, so the lower bits of the state survive
        // the resume.
        this.continuationState |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}

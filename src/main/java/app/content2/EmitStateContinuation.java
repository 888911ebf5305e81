/*
 * Continuation that reenters TransformCollector.emit. The resumed value is saved, the state is
 * flagged, and emit is called again with a null value.
 */
package app.content2;

import app.compose.TransformCollector;

import continuations.Continuation;

import suspending.SuspendContinuation;

public final class EmitStateContinuation extends SuspendContinuation {
    public final TransformCollector flow;
    public Object result;
    public int continuationState;
    public EmitStateContinuation(TransformCollector transformCollector, Continuation continuation) {
        this.flow = transformCollector;
        super(continuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets the highest bit of the state and leaves every other bit untouched.
        this.continuationState |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}

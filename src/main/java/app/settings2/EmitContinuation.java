/*
 * Continuation frame for Emitter.emit: when resumed it stores the result, sets the sign bit of
 * label and calls emit again with itself.
 */
package app.settings2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Emitter emitter;

    public EmitContinuation(Emitter emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
        return;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the frame as a resumption rather than a fresh call to emit.
        this.label = (this.label | -2147483648);
        return this.emitter.emit(null, this);
    }
}

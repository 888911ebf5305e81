/*
 * Continuation that resumes TransformCollector.emit: invokeSuspend stores the resumed value in
 * result, sets the top bit of label, and re-enters emit with itself so emit can continue from
 * where it suspended.
 */
package app.image;

import app.compose.TransformCollector;

import continuations.ContinuationBase;
import tasks.Resumable;

public final class EmitContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final TransformCollector collector;

    public EmitContinuation(TransformCollector linkedRope, Resumable continuation) {
        super(continuation);
        this.collector = linkedRope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

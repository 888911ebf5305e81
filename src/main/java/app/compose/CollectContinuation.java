/*
 * Continuation frame for TransformCollector.emit: when resumed it stores the result and calls emit
 * again, passing itself as the frame.
 */
package app.compose;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final app.compose.TransformCollector owner;

    public CollectContinuation(app.compose.TransformCollector owner, Continuation completion)
    {
        super(completion);
        this.owner = owner;
        return;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // Setting the sign bit marks this frame as being resumed, the way Kotlin suspend functions
        // tell a resumption apart from a fresh call.
        this.label = (this.label | -2147483648);
        return this.owner.emit(null, this);
    }
}

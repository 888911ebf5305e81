/*
 * Continuation that records the outcome it is resumed with and drops its completion reference. Its
 * context is always the empty context.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.jvm.internal.SuspendFunction;

public final class ResultContinuation implements Continuation {
    public SuspendFunction block;
    public Continuation completion;
    public Object result;

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        // After resumption the instance no longer points at its caller, and result holds whatever
        // value or failure was passed in.
        this.completion = null;
        this.result = result;
    }
}

/*
 * Suspension state for TransformCollector.emit: it keeps the resumed result, marks the label's
 * sign bit as a resume flag and calls emit again with a null value and itself as the continuation.
 */
package unnamed;

import app.compose.TransformCollector;

public final class RefreshRateContinuation extends va.c_2 {
    public final TransformCollector owner;
    public Object result;
    public int label;

    public RefreshRateContinuation(TransformCollector owner, ta.d_2 c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}

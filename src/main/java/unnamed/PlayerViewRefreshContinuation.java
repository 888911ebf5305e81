/*
 * Suspension state for TransformCollector.emit: it keeps the resumed result, sets the label's sign
 * bit and re-enters emit with a null value and itself as the continuation.
 */
package unnamed;

import app.compose.TransformCollector;

public final class PlayerViewRefreshContinuation extends va.c_2 {
    public final TransformCollector owner;
    public Object result;
    public int label;

    public PlayerViewRefreshContinuation(TransformCollector owner, ta.d_2 c) {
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

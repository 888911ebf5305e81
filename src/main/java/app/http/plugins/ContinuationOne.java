/*
 * Holds one resume value and a suspend state for the owner's process method. On resume it sets the
 * top bit of suspendState and calls process again with null and itself.
 */
package app.http.plugins;

public final class ContinuationOne extends va.c_2 {
    public Object result;
    public int suspendState;
    public final Plugin owner;
    public G8.c_2 descriptor;
    public ContinuationOne(Plugin owner, va.c_2 suspendContinuation) {
        super(suspendContinuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}

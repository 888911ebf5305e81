/*
 * Keeps the resume value, a suspend state and three extra fields for the owner's processWith. On
 * resume it sets suspendState's top bit and re-enters processWith with null arguments and itself.
 */
package app.http.plugins;

public final class ContinuationTwo extends va.c_2 {
    public Object result;
    public int suspendState;
    public final Plugin owner;
    public G8.c_2 descriptor;
    public ga.d_2 encoder;
    public ta.i_2 continuation;
    public ContinuationTwo(Plugin owner, va.c_2 suspendContinuation) {
        super(suspendContinuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return this.owner.processWith(null, null, null, null, this);
    }
}

/*
 * Suspension state for ArticleSaveViewModel.isArticleSaved: it keeps the resumed result and a
 * label, and on resumption calls that method again with itself as the continuation.
 */
package app.state;

public final class LazyLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ArticleSaveViewModel owner;
    public Object result;
    public int label;

    public LazyLoadContinuation(ArticleSaveViewModel owner, kotlin.coroutines.Continuation c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label so the re-entered isArticleSaved sees this object as a
        // resumption and not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return owner.isArticleSaved(null, this);
    }
}

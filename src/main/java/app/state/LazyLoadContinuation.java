package app.state;

public final class LazyLoadContinuation extends va.c_2 {
    public final ArticleSaveViewModel owner;
    public Object result;
    public int label;

    public LazyLoadContinuation(ArticleSaveViewModel owner, va.c_2 c) {
        super(c);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags this as a resumption, and isArticleSaved is re-entered with a null
        // argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.isArticleSaved(null, this);
    }
}

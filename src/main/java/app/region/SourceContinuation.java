/*
 * Resume frame for BitmapRegionSource.load. The source slot keeps a local across suspension. On
 * resume the frame saves the result, sets label's top bit and re-enters load with itself.
 */
package app.region;

import continuations.SuspendContinuation;

public final class SourceContinuation extends SuspendContinuation {
    public BitmapRegionSource L$0;
    public int label;
    public final BitmapRegionSource this$0;
    public Object result;

    public SourceContinuation(BitmapRegionSource source, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.load(null, this);
    }
}

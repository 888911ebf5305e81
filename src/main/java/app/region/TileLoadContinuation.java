/*
 * Resume frame for TileGridBuilder.build. Two int slots, a MetadataListener, an ExifReader and
 * three Lists keep build's locals across suspensions. On resume the frame saves the result, sets
 * label's top bit and re-enters build with itself.
 */
package app.region;

import app.prefs.MetadataListener;

import continuations.SuspendContinuation;

import java.util.List;

public final class TileLoadContinuation extends SuspendContinuation {
    public int I$0;
    public int I$1;
    public MetadataListener L$0;
    public ExifReader L$1;
    public List L$2;
    public List L$3;
    public List L$4;
    public int label;
    public final TileGridBuilder this$0;
    public Object result;

    public TileLoadContinuation(TileGridBuilder builder, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = builder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.build(null, this);
    }
}

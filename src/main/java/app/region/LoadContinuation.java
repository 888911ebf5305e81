/*
 * Resume frame for RegionDecoderFactory.open. Its typed slots keep a MetadataListener, an
 * AsyncResult, an ImageDecoder2 and ImageBitmapOptions across suspensions. On resume it saves the
 * result, sets label's top bit and re-enters open with itself.
 */
package app.region;

import app.image.ImageBitmapOptions;
import app.image.ImageDecoder2;
import app.prefs.MetadataListener;

import concurrency.AsyncResult;

import continuations.SuspendContinuation;

public final class LoadContinuation extends SuspendContinuation {
    public MetadataListener L$0;
    public AsyncResult L$1;
    public ImageDecoder2 L$2;
    public ImageBitmapOptions L$3;
    public int label;
    public final RegionDecoderFactory this$0;
    public Object result;

    public LoadContinuation(RegionDecoderFactory factory, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = factory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.open(null, this);
    }
}

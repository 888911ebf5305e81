/*
 * Holds the suspended state of ColorRepository.cacheColors between resumptions: the last result, a
 * label and a saved map.
 */
package app.colormap;

import java.util.Map;

import continuations.SuspendContinuation;

public final class InvokeSuspendContinuation extends SuspendContinuation {
    public final ColorRepository repository;
    public Object result;
    public int label;
    public Map resultValue;

    public InvokeSuspendContinuation(ColorRepository colorRepository, SuspendContinuation suspendContinuation) {
        super(suspendContinuation);
        this.repository = colorRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set on each resumption before calling back into
        // cacheColors$default with this same continuation.
        this.label |= Integer.MIN_VALUE;
        return ColorRepository.cacheColors$default(this.repository, null, this);
    }
}

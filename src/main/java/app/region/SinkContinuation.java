/*
 * Resume frame for Sink.emit. On resume it stores the value, sets label's top bit and calls emit
 * again with itself. The Sink slot keeps a local across the suspension.
 */
package app.region;

import continuations.SuspendContinuation;

import tasks.SettingsFragment;

public final class SinkContinuation extends SuspendContinuation {
    public Sink L$0;
    public int label;
    public final Sink this$0;
    public Object value;

    public SinkContinuation(Sink sink, SettingsFragment settingsFragment) {
        super(settingsFragment);
        this.this$0 = sink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}

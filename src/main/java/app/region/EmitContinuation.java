/*
 * Resume frame for TransformCollector.emit. On resume it stores the incoming result, sets the top
 * bit of label and calls emit again with itself as the continuation, so emit carries on from the
 * saved label.
 */
package app.region;

import app.compose.TransformCollector;

import continuations.SuspendContinuation;

import tasks.SettingsFragment;

public final class EmitContinuation extends SuspendContinuation {
    public int label;
    public final TransformCollector this$0;
    public Object value;

    public EmitContinuation(TransformCollector flowCollector, SettingsFragment settingsFragment) {
        super(settingsFragment);
        this.this$0 = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return this.this$0.emit(null, this);
    }
}

package app.display2;

import app.function.Function0;
import app.function.Function2;
import app.support.Results;

import concurrency.CoroutineScope;

import continuations.SuspendCallback;

import coroutines.Unit;

import intrinsics.CoroutineState;

import runtime.MutableState2;

import tasks.SettingsFragment;

/**
 * Runs the callback once per launch, guarded by enabledState.
 */
public final class ConditionalInvokeTask extends SuspendCallback implements Function2 {
    public final Function0 callback;
    public final MutableState2 enabledState;

    public ConditionalInvokeTask(Function0 function0, MutableState2 enabledState, SettingsFragment settingsFragment) {
        super(2, settingsFragment);
        this.callback = function0;
        this.enabledState = enabledState;
    }

    @Override
    public final SettingsFragment create(Object object, SettingsFragment settingsFragment) {
        MutableState2 enabledState = this.enabledState;
        // Each run gets a new task that shares the same callback and state.
        return new ConditionalInvokeTask(this.callback, enabledState, settingsFragment);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ConditionalInvokeTask task = (ConditionalInvokeTask)this.create((CoroutineScope)object, (SettingsFragment)object2);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped, and Unit is always returned.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        Results.throwOnFailure(object);
        // Only fire the callback while the state is enabled.
        if (((Boolean)this.enabledState.getValue()).booleanValue()) {
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}

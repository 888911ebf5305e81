/*
 * Coroutine body that runs a stored callback only when a Compose MutableState holds true, then
 * finishes with Unit. create copies the callback and the state into a new instance bound to the
 * given continuation. invoke builds that instance and runs its body straight away. The body never
 * suspends.
 */
package app.display2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

public final class ConditionalInvokeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;
    public final MutableState enabledState;

    public ConditionalInvokeTask(Function0 function0, MutableState enabledState, Continuation settingsFragment) {
        super(2, settingsFragment);
        this.callback = function0;
        this.enabledState = enabledState;
    }

    @Override
    public final Continuation create(Object object, Continuation settingsFragment) {
        MutableState enabledState = this.enabledState;
        return new ConditionalInvokeTask(this.callback, enabledState, settingsFragment);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ConditionalInvokeTask task = (ConditionalInvokeTask)this.create((CoroutineScope)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded and Unit is returned. This is safe only because the
        // body cannot suspend.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown here, so a failed resume never reaches
        // the callback.
        ResultKt.throwOnFailure(object);
        // Only fire the callback while the state is enabled.
        if (((Boolean)this.enabledState.getValue()).booleanValue()) {
            // The state is read when the body runs, not when the task is created. A change between
            // launch and execution therefore decides the call. The state must hold a non-null
            // Boolean, or the cast and unboxing above throw.
            this.callback.invoke();
        }
        return Unit.INSTANCE;
    }
}

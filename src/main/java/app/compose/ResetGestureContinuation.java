/*
 * Suspend lambda that takes a GestureEvent and, when run, calls GestureEvent.reset on it with the
 * arguments shown. It finishes without suspending and returns Unit.
 */
package app.compose;

import app.gesture.GestureEvent;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ResetGestureContinuation extends SuspendLambda implements Function2 {
    public Object L$0;

    public ResetGestureContinuation(int arity, Continuation completion)
    {
        super(arity, completion);
        return;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        // Each call builds a fresh instance that holds its own event in L$0, so separate
        // invocations never share a captured event.
        app.compose.ResetGestureContinuation continuation = new app.compose.ResetGestureContinuation(2, completion);
        continuation.L$0 = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion)
    {
        // A value that is not a GestureEvent throws ClassCastException here. The body runs at
        // once, and Unit is returned regardless of its result because the body never suspends.
        app.compose.ResetGestureContinuation continuation = (app.compose.ResetGestureContinuation) this.create(((GestureEvent) value), ((Continuation) completion));
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the event is reset.
        ResultKt.throwOnFailure(result);
        GestureEvent.reset(((GestureEvent) this.L$0), 0.0F, 0L, 0L, 15);
        return Unit.INSTANCE;
    }
}

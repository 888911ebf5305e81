/*
 * Coroutine body that starts a history refresh in the fragment's view model scope and then
 * finishes at once with Unit. invoke makes a fresh copy bound to the given continuation and runs
 * that copy's body straight away. The refresh runs as its own coroutine, launched with the empty
 * context and default start, so it outlives this body.
 */
package app.history;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

public final class ObserveStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HistoryFragment viewModel;

    public ObserveStateSuspend(HistoryFragment fragment, Continuation completion) {
        // Arity 2 matches the two-argument Function2 invoke below.
        super(2, completion);
        this.viewModel = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The incoming value is ignored; only the fragment and the new continuation are carried
        // into the copy.
        return new ObserveStateSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ObserveStateSuspend observeStateSuspend = (ObserveStateSuspend) create(obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped and Unit is returned, which holds because invokeSuspend
        // below always returns Unit and never suspends.
        observeStateSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this body is resumed with a failed Result, before any refresh is launched.
        ResultKt.throwOnFailure(obj);
        HistoryViewModel mViewModel = this.viewModel.getViewModel();
        // Launching in the view model's scope ties the refresh to the view model's lifetime, not
        // to this coroutine's; launch returns at once, so this body does not wait for the refresh.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshHistoryAction(mViewModel, null));
        return Unit.INSTANCE;
    }
}

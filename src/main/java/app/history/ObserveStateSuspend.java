package app.history;

import app.function.Function2;

import app.support.ResultUtils;

import androidx.lifecycle.c0_2;

import coroutines.Unit;

import app.launch.CoroutineLauncher;

import app.async.Completion;

import app.suspension.CoroutineState;

import app.lambda.SuspendCallback;

/**
 * Coroutine body of arity 2 that starts a history refresh in the view model's scope each time it
 * runs.
 */
public final class ObserveStateSuspend extends SuspendCallback implements Function2 {
    public final HistoryFragment viewModel;

    public ObserveStateSuspend(HistoryFragment fragment, Completion completion) {
        super(2, completion);
        this.viewModel = fragment;
    }

    @Override
    public final Completion create(Object obj, Completion completion) {
        return new ObserveStateSuspend(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // Each call builds a fresh copy through create with the given completion, and the first
        // argument is ignored.
        ObserveStateSuspend observeStateSuspend = (ObserveStateSuspend) create(obj, (Completion) completion);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit is always returned.
        observeStateSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(obj);
        HistoryViewModel mViewModel = (HistoryViewModel) this.viewModel.viewModel.getValue();
        // The refresh runs in the launched coroutine. This body always returns Unit and never the
        // suspended marker.
        CoroutineLauncher.launch(c0_2.h(mViewModel), null, null, new RefreshHistoryAction(mViewModel, null), 3);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that installs the integrity screen in the activity. Each run calls setContent
 * with a composable lambda wrapping IntegrityContentLambda variant 1 for the captured activity,
 * route and consent state. invoke goes through create, so every launch works on a fresh instance,
 * and invokeSuspend completes without suspending.
 */
package app.ui.activity;

import kotlin.jvm.functions.Function2;

import app.route.Route;

import kotlinx.coroutines.CoroutineScope;

import app.tracking.CachedConsentState;

import kotlin.Unit;

import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity;

public final class IntegrityLaunchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final BackBtnWithTitleActivity activity;

    public final Route fragmentType;

    public final CachedConsentState consentState;

    public IntegrityLaunchCoroutine(BackBtnWithTitleActivity backBtnWithTitleActivity, Route fragmentType, CachedConsentState cachedConsentState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = backBtnWithTitleActivity;
        this.fragmentType = fragmentType;
        this.consentState = cachedConsentState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        Route fragmentType = this.fragmentType;
        CachedConsentState cachedConsentState = this.consentState;
        return new IntegrityLaunchCoroutine(this.activity, fragmentType, cachedConsentState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntegrityLaunchCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result, before any content is set.
        kotlin.ResultKt.throwOnFailure(obj);
        BackBtnWithTitleActivity backBtnWithTitleActivity = this.activity;
        IntegrityContentLambda content = new IntegrityContentLambda(backBtnWithTitleActivity, this.fragmentType, this.consentState, 1);
        // Uses the non-remembered composableLambdaInstance with key 514994346 and tracking on,
        // because this runs outside any composition.
        androidx.activity.compose.ComponentActivityKt.setContent(backBtnWithTitleActivity, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(514994346, true, content));
        return Unit.INSTANCE;
    }
}

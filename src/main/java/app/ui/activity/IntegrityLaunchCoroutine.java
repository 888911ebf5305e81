package app.ui.activity;

import Ea.n_2;

import app.navigation.FragmentType;

import app.support.r_2;

import dc.B_2;

import app.tracking.CachedConsentState;

import coroutines.C_2;

import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity;

/**
 * Suspending block that sets the activity's content to the themed integrity screen. It returns the
 * unit value without suspending.
 */
public final class IntegrityLaunchCoroutine extends va.i_2 implements n_2 {

    public final BackBtnWithTitleActivity activity;

    public final FragmentType fragmentType;

    public final CachedConsentState consentState;

    public IntegrityLaunchCoroutine(BackBtnWithTitleActivity backBtnWithTitleActivity, FragmentType fragmentType, CachedConsentState cachedConsentState, ta.d_2 completion) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        super(2, completion);
        this.activity = backBtnWithTitleActivity;
        this.fragmentType = fragmentType;
        this.consentState = cachedConsentState;
    }

    @Override
    public final ta.d_2 create(Object obj, ta.d_2 completion) {
        FragmentType fragmentType = this.fragmentType;
        CachedConsentState cachedConsentState = this.consentState;
        // Every start gets a fresh instance carrying the same activity, type and state.
        return new IntegrityLaunchCoroutine(this.activity, fragmentType, cachedConsentState, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IntegrityLaunchCoroutine) create((B_2) obj, (ta.d_2) obj2)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineState = ua.a_2.COROUTINE_SUSPENDED;
        r_2.e(obj);
        BackBtnWithTitleActivity backBtnWithTitleActivity = this.activity;
        // Variant 1 adds the app theme around the consent content.
        IntegrityContentLambda content = new IntegrityContentLambda(backBtnWithTitleActivity, this.fragmentType, this.consentState, 1);
        e.c_2.a(backBtnWithTitleActivity, new s0.c_2(content, 514994346, true));
        return C_2.a;
    }
}

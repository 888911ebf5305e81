package app.ui.activity;

import A.L_2;

import Ea.k;
import Ea.n_2;

import La.t_2;

import app.consent2.ConsentRepository;

import app.navigation.FragmentType;

import app.theme2.ThemeUtils;

import app.ui3.EffectUtils;

import k0.m_2;
import k0.r_2;

import app.tracking.CachedConsentState;
import app.tracking.ConsentManager;
import app.tracking.ConsentManagerImpl;

import coroutines.C_2;

import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity;

/**
 * Variant 1 wraps the app theme around a new variant-0 instance. Variant 0 shows the consent
 * content for the captured fragment type.
 */
public final class IntegrityContentLambda implements n_2 {

    // Selects which composable body this lambda runs.
    public final int variant;
    public final BackBtnWithTitleActivity activity;
    public final FragmentType fragmentType;
    public final CachedConsentState consentState;

    public IntegrityContentLambda(BackBtnWithTitleActivity backBtnWithTitleActivity, FragmentType fragmentType, CachedConsentState cachedConsentState, int variant) {
        this.variant = variant;
        this.activity = backBtnWithTitleActivity;
        this.fragmentType = fragmentType;
        this.consentState = cachedConsentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C_2 unit = C_2.a;
        FragmentType fragmentType = this.fragmentType;
        CachedConsentState cachedConsentState = this.consentState;
        switch (this.variant) {
            case 0:
                // A flags value such as 6 gives 6 & 3 = 2. In that case, if A() holds, only R()
                // runs and the body is skipped.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl = (r_2) ((m_2) obj);
                    if (composerImpl.A()) {
                        composerImpl.R();
                        return unit;
                    }
                }
                t_2[] delegates = BackBtnWithTitleActivity.delegates;
                BackBtnWithTitleActivity backBtnWithTitleActivity = this.activity;
                ConsentRepository consentRepository = ((ConsentManagerImpl) (ConsentManager) backBtnWithTitleActivity.consentManager.getValue()).consentRepository;
                boolean isDetails = true;
                // INTEGRITY_DETAILS counts as both integrity and details, and INTEGRITY counts
                // only as integrity. Every other type counts as neither.
                boolean isIntegrity = fragmentType == FragmentType.INTEGRITY || fragmentType == FragmentType.INTEGRITY_DETAILS;
                if (fragmentType != FragmentType.INTEGRITY_DETAILS) {
                    isDetails = false;
                }
                r_2 composerImpl2 = (r_2) ((m_2) obj);
                composerImpl2.X(-1633490746);
                // Using | evaluates both checks on every pass. The callback is rebuilt only when
                // one of them reports a change or nothing is stored yet.
                boolean changed1 = composerImpl2.d(fragmentType.ordinal()) | composerImpl2.h(backBtnWithTitleActivity);
                Object remembered = composerImpl2.L();
                if (changed1 || remembered == k0.l.a) {
                    remembered = new L_2(2, fragmentType, backBtnWithTitleActivity);
                    composerImpl2.i0(remembered);
                }
                Ea.a_2 function0 = (Ea.a_2) remembered;
                composerImpl2.p(false);
                composerImpl2.X(-1633490746);
                // The consent handler is cached the same way, keyed on the consent state and the
                // activity.
                boolean changed2 = composerImpl2.f(cachedConsentState) | composerImpl2.h(backBtnWithTitleActivity);
                Object remembered2 = composerImpl2.L();
                if (changed2 || remembered2 == k0.l.a) {
                    remembered2 = new A.b_2(5, cachedConsentState, backBtnWithTitleActivity);
                    composerImpl2.i0(remembered2);
                }
                k function1 = (k) remembered2;
                composerImpl2.p(false);
                // The null argument leaves that parameter of ConsentContent unset.
                EffectUtils.ConsentContent(consentRepository, isIntegrity, isDetails, function0, null, function1, composerImpl2, 0);
                return unit;
            default:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    r_2 composerImpl3 = (r_2) ((m_2) obj);
                    if (composerImpl3.A()) {
                        composerImpl3.R();
                        return unit;
                    }
                }
                BackBtnWithTitleActivity backBtnWithTitleActivity2 = this.activity;
                // Variant 0 supplies the themed body, so it receives the same activity, type and
                // state as this instance.
                ThemeUtils.ProvideAppContent(backBtnWithTitleActivity2, backBtnWithTitleActivity2, null, null, null, null, false, null, s0.h_2.c(838404822, new IntegrityContentLambda(backBtnWithTitleActivity2, fragmentType, cachedConsentState, 0), (m_2) obj), (m_2) obj, 100663296, 126);
                return unit;
        }
    }
}

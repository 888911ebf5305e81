/*
 * Composable bodies for the integrity and consent screen hosted by BackBtnWithTitleActivity. Any
 * non-zero variant wraps ThemeUtils.ProvideAppContent around a remembered variant 0 with the same
 * activity, route and consent state. Variant 0 derives two flags from the route and remembers a
 * back callback and a consent action handler. It passes these, with the activity's
 * ConsentRepository, to EffectUtils.ConsentContent.
 */
package app.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.consent2.ConsentRepository;
import app.content.ActionHandler;

import app.route.Route;

import app.theme2.ThemeUtils;

import app.ui3.EffectUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.tracking.CachedConsentState;
import app.tracking.ConsentManager;
import app.tracking.CachedConsentSource;

import kotlin.Unit;

import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity;

public final class IntegrityContentLambda implements Function2 {

    // Selects which composable body this lambda runs.
    public final int variant;
    public final BackBtnWithTitleActivity activity;
    public final Route fragmentType;
    public final CachedConsentState consentState;

    public IntegrityContentLambda(BackBtnWithTitleActivity backBtnWithTitleActivity, Route fragmentType, CachedConsentState cachedConsentState, int variant) {
        this.variant = variant;
        this.activity = backBtnWithTitleActivity;
        this.fragmentType = fragmentType;
        this.consentState = cachedConsentState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Route fragmentType = this.fragmentType;
        CachedConsentState cachedConsentState = this.consentState;
        switch (this.variant) {
            case 0:
                // Skipped only when the low two flag bits equal 2 and the composer reports it is
                // skipping; flags 6 can skip, while flags 7 always run.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl = (Composer) obj;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                BackBtnWithTitleActivity backBtnWithTitleActivity = this.activity;
                // The consent manager must be both a ConsentManager and a CachedConsentSource,
                // otherwise the cast throws ClassCastException.
                ConsentRepository consentRepository = ((CachedConsentSource) (ConsentManager) backBtnWithTitleActivity.getConsentManager()).getConsentRepository();
                boolean isDetails = true;
                // INTEGRITY_DETAILS makes isIntegrity and isDetails both true, INTEGRITY gives
                // true and false, and any other route gives false for both.
                boolean isIntegrity = fragmentType == Route.INTEGRITY || fragmentType == Route.INTEGRITY_DETAILS;
                if (fragmentType != Route.INTEGRITY_DETAILS) {
                    isDetails = false;
                }
                Composer composerImpl2 = (Composer) obj;
                composerImpl2.startReplaceGroup(-1633490746);
                // The back callback is rebuilt only when the route's ordinal or the activity
                // instance changes, or when the slot is empty; a null route would throw at
                // ordinal().
                boolean changed1 = composerImpl2.changed(fragmentType.ordinal()) | composerImpl2.changedInstance(backBtnWithTitleActivity);
                Object remembered = composerImpl2.rememberedValue();
                if (changed1 || remembered == Composer.Companion.getEmpty()) {
                    // Calls BackButtonClickListener variant 0 with a null view, which works
                    // because that listener reads the activity, not the view.
                    remembered = (Function0<Unit>) () -> { new BackButtonClickListener(backBtnWithTitleActivity, 0).onClick(null); return Unit.INSTANCE; };
                    composerImpl2.updateRememberedValue(remembered);
                }
                Function0 function0 = (Function0) remembered;
                composerImpl2.endReplaceGroup();
                // Both replace groups use the same key, and the two remembered values must be read
                // in this order on every recomposition so each stays in its own slot.
                composerImpl2.startReplaceGroup(-1633490746);
                boolean changed2 = composerImpl2.changed(cachedConsentState) | composerImpl2.changedInstance(backBtnWithTitleActivity);
                Object remembered2 = composerImpl2.rememberedValue();
                if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                    remembered2 = new ActionHandler(5, cachedConsentState, backBtnWithTitleActivity);
                    composerImpl2.updateRememberedValue(remembered2);
                }
                Function1 function1 = (Function1) remembered2;
                composerImpl2.endReplaceGroup();
                EffectUtils.ConsentContent(consentRepository, isIntegrity, isDetails, function0, null, function1, composerImpl2, 0, 16);
                return unit;
            default:
                if ((((Number) obj2).intValue() & 3) == 2) {
                    Composer composerImpl3 = (Composer) obj;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return unit;
                    }
                }
                BackBtnWithTitleActivity backBtnWithTitleActivity2 = this.activity;
                // rememberComposableLambda with key 838404822 keeps the variant 0 wrapper across
                // recompositions of this outer body.
                ThemeUtils.ProvideAppContent(backBtnWithTitleActivity2, backBtnWithTitleActivity2, null, null, null, null, false, null, ComposableLambdaKt.rememberComposableLambda(838404822, true, new IntegrityContentLambda(backBtnWithTitleActivity2, fragmentType, cachedConsentState, 0), (Composer) obj, 54), (Composer) obj, 100663296, 126);
                return unit;
        }
    }
}

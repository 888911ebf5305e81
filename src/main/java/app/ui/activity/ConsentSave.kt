package app.ui.activity

import androidx.lifecycle.lifecycleScope
import app.settings.AppSettings
import app.tracking.AnalyticsTracker
import app.tracking.CachedConsentState
import app.ui3.ResourceHelpers
import consent.ConsentCategory
import consent.ConsentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

/**
 * The consent screen's save while ActionHandler (whose kind 5 it copies) is not in the build: the
 * stored consent is saved as the cached consent state, told to analytics when it differs from
 * [cached], and [activity] finishes. Without improved-experience consent the analytics session is
 * dropped first and the reading history cleared.
 */
class ConsentSave(private val cached: CachedConsentState, private val activity: BackBtnWithTitleActivity) : (Any?) -> Unit {
    override fun invoke(stored: Any?) {
        val consent = stored as ConsentState
        val di = activity.di.direct
        val unchanged = ResourceHelpers.toCachedConsentState(consent) == cached
        di.instance<AppSettings>().setCachedConsentState(ResourceHelpers.toCachedConsentState(consent))
        if (!consent.hasConsent(ConsentCategory.IMPROVED_EXPERIENCE)) {
            di.instance<AnalyticsTracker>().tracker.cachedSession = null
            // Launched on lifecycleScope before finish(), on the IO dispatcher.
            activity.lifecycleScope.launch(Dispatchers.IO) { ActivityStateCollector(activity).collect() }
        }
        if (!unchanged) di.instance<AnalyticsTracker>().onConsentChanged(consent)
        activity.finish()
    }
}

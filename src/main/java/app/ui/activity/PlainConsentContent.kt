package app.ui.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.consent3.ConsentCategory
import app.consent3.ConsentViewModel
import app.consent3.HeadingElement
import app.consent3.LinkElement
import app.consent3.ParagraphElement
import app.consent3.ToggleAction
import app.consent3.UiConsentCategories
import app.route.Route
import app.settings.AppSettings
import app.support.ConsentUtils
import app.tracking.AnalyticsTracker
import app.tracking.CachedConsentSource
import app.tracking.CachedConsentState
import app.ui3.ResourceHelpers
import consent.ConsentButtonRows
import consent.ConsentCategory as StoredCategory
import consent.ConsentState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

/**
 * The consent screen of [activity] as a plain column, while the themed screens
 * (IntegrityLaunchCoroutine, IntegrityContentLambda, ThemeUtils) are not in the build: the blocks
 * of the form's step, then its buttons. INTEGRITY_DETAILS opens on the categories. A consent the
 * view model stores is saved as the cached consent state, told to analytics when it differs from
 * [cached], and the activity finishes (as ActionHandler's kind 5 does). Without improved-experience
 * consent the analytics session is dropped first and the reading history cleared.
 */
@Composable
fun PlainConsentContent(activity: BackBtnWithTitleActivity, route: Route, cached: CachedConsentState) {
    val di = activity.di.direct
    val viewModel = viewModel {
        ConsentViewModel(di.instance<CachedConsentSource>().consentRepository, route == Route.INTEGRITY_DETAILS)
    }
    val state by viewModel.state.collectAsState()
    val consent by viewModel.consent.collectAsState()
    LaunchedEffect(consent) { consent?.let { stored(activity, cached, it) } }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
        for (element in state.elements) {
            when (element) {
                is HeadingElement -> Text(element.text, style = MaterialTheme.typography.titleLarge)
                is ParagraphElement -> Text(element.text, Modifier.padding(vertical = 8.dp))
                is LinkElement -> Text(element.text, color = MaterialTheme.colorScheme.primary)
                is UiConsentCategories -> @Suppress("UNCHECKED_CAST") ConsentUtils.renderCategoryList(
                    Modifier.padding(vertical = 8.dp), element.entries as ArrayList<ConsentCategory>, {},
                ) { viewModel.onAction(ToggleAction(it)) }
            }
        }
        // Step 2 (the categories) has back and save; step 1 allow all, customize, necessary only.
        ConsentButtonRows(if (state.sections == 2) 0 else 2) { viewModel.onAction(it) }()
    }
}

private fun stored(activity: BackBtnWithTitleActivity, cached: CachedConsentState, consent: ConsentState) {
    val di = activity.di.direct
    val unchanged = ResourceHelpers.toCachedConsentState(consent) == cached
    di.instance<AppSettings>().setCachedConsentState(ResourceHelpers.toCachedConsentState(consent))
    if (!consent.hasConsent(StoredCategory.IMPROVED_EXPERIENCE)) {
        di.instance<AnalyticsTracker>().tracker.cachedSession = null
        // Launched on lifecycleScope before finish(), on the IO dispatcher.
        activity.lifecycleScope.launch(Dispatchers.IO) { ActivityStateCollector(activity).collect() }
    }
    if (!unchanged) di.instance<AnalyticsTracker>().onConsentChanged(consent)
    activity.finish()
}

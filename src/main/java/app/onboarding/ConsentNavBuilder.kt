package app.onboarding

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.consent2.ConsentRepository
import consent.options.ConsentOptions
import theme.ThemedConsentContent

/**
 * The consent flow's graph (AppUtils.ConsentContent; not in the first commit, written from that
 * call): [ConsentGraph] starts at [startDest]; [StepOne] shows the consent form, [StepTwo] its
 * preferences, both on [consentManagement], handing each action to [onDone]. The steps' routes are
 * their names (their toString), as [StepFlowEffect] navigates to them. [useStepTwo] has already
 * chosen [startDest] (AppUtils), and [controller] is the host's, which navigates by those routes.
 */
class ConsentNavBuilder(
    private val startDest: Step,
    controller: app.navigation.RouteController,
    private val onDone: (Any?) -> Unit,
    private val consentManagement: ConsentRepository,
    useStepTwo: Boolean,
    private val showBanner: Boolean,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.navigation(startDestination = startDest.toString(), route = ConsentGraph.INSTANCE.toString()) {
            composable(StepOne.INSTANCE.toString()) {
                ThemedConsentContent({ onDone(it) }, showBanner, false, ConsentOptions(consentManagement))
            }
            composable(StepTwo.INSTANCE.toString()) {
                ThemedConsentContent({ onDone(it) }, showBanner, true, ConsentOptions(consentManagement))
            }
        }
    }
}

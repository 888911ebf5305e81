package consent.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.material3.MaterialTheme
import androidx.lifecycle.viewmodel.compose.viewModel
import app.consent.ui.ConsentColors
import app.consent3.ConsentViewModel
import app.theme.LocalLogoSource
import consent.ConsentAction
import consent.ConsentScreens
import consent.options.ConsentOptions
import consent.theme.ConsentLogo
import consent.theme.LocalConsentColors
import consent.theme.LocalConsentTypography
import kotlinx.coroutines.flow.StateFlow

/** The value of [flow] as a state of this composition. */
@Composable
fun <T> collectStateOf(flow: StateFlow<T>): State<T> = flow.collectAsState()

/**
 * The consent screen in [colors]: the form of [options]' repository, opening on its categories when
 * [initialShowPreferences], with [logo]. The consent that it stores is handed to [onAction].
 */
@Composable
fun ConsentRoot(
    onAction: (ConsentAction) -> Unit,
    enabled: Boolean,
    initialShowPreferences: Boolean,
    options: ConsentOptions,
    colors: ConsentColors,
    typography: androidx.compose.ui.text.TextStyle?,
    logo: ConsentLogo,
) {
    val viewModel = viewModel { ConsentViewModel(options.repository, initialShowPreferences) }
    val consent = collectStateOf(viewModel.consent).value
    // The stored consent goes to the caller's handler (ActionHandler's kind 5), which saves it.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(consent) { consent?.let { (onAction as (Any) -> Unit)(it) } }
    CompositionLocalProvider(
        LocalConsentColors provides colors,
        LocalLogoSource provides logo,
        LocalConsentTypography provides (typography ?: MaterialTheme.typography.headlineSmall),
    ) {
        ConsentScreens.ConsentScreen(viewModel)
    }
}

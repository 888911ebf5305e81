package consent.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import app.consent.ui.ConsentColors
import app.consent.ui.ConsentTypography
import app.consent.ui.PainterImage

/** The logo shown on the consent screen: the consent theme's logo drawn by a painter. */
typealias ConsentLogo = PainterImage

/**
 * The consent screen's colours: the consent theme's colour local, which the consent widgets
 * (`app/scaffold/WidgetsKt`) read too; ConsentRoot provides the app's.
 */
val LocalConsentColors: ProvidableCompositionLocal<ConsentColors> = ConsentTypography.localProvider

/** The consent screen's heading style; ConsentRoot provides the theme's. */
val LocalConsentTypography = staticCompositionLocalOf { TextStyle.Default }

package consent.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import app.consent.ui.ConsentColors

/** The logo shown on the consent screen. */
class ConsentLogo(val painter: Painter)

/** The consent screen's colours; ConsentRoot provides the app's. */
val LocalConsentColors = staticCompositionLocalOf<ConsentColors> { error("CompositionLocal LocalConsentColors not present") }

/** The consent screen's heading style; ConsentRoot provides the theme's. */
val LocalConsentTypography = staticCompositionLocalOf { TextStyle.Default }

package app.consent.ui

import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * The consent texts' type scale ([ConsentTypography2]: the mobile and the TV styles) under the name
 * that `app/ui3/LinkComposables` reads: the consent theme's typography local,
 * [ConsentElevation.localProvider], which `ThemeUtils2.ProvideAppTheme` provides.
 */
val LocalTypography: ProvidableCompositionLocal<ConsentTypography2> = ConsentElevation.localProvider

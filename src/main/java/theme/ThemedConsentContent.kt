/*
 * Reads the app's current palette, copies it positionally into a ConsentColors, loads the logo
 * from a drawable resource and passes both with the caller's arguments to ConsentRoot.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import consent.ConsentAction
import consent.options.ConsentOptions
import app.consent.ui.ConsentColors
import consent.theme.ConsentLogo
import consent.ui.ConsentRoot
import theme.palette.currentColors

/**
 * Shows the consent UI with the app's theme colors mapped onto [ConsentColors]
 * and the app logo.
 */
@Composable
fun ThemedConsentContent(
    onAction: (ConsentAction) -> Unit,
    enabled: Boolean,
    initialShowPreferences: Boolean,
    options: ConsentOptions,
) {
    val colors = currentColors()

    // Arguments are positional, so their order matters; textPrimary fills three slots, and one
    // slot gets Color.Unspecified's packed value as a Long.
    val consentColors = ConsentColors(
        colors.surfacePrimary,
        colors.background,
        colors.textPrimary,
        colors.textPrimary,
        colors.textPrimary,
        colors.surfacePrimary,
        colors.surfacePrimary,
        Color.Unspecified.value.toLong(),
        colors.surfaceSecondary,
        colors.surfaceSecondary,
        colors.surfaceSecondary,
        colors.surfacePrimary,
        colors.surfaceSecondary,
        colors.background,
        colors.background,
        colors.highlight,
        colors.textPrimary,
    )
    val logo = ConsentLogo(painterResource(2131231266))

    // These arguments are positional too; the sixth is passed as null.
    ConsentRoot(
        onAction,
        enabled,
        initialShowPreferences,
        options,
        consentColors,
        null,
        logo,
    )
}

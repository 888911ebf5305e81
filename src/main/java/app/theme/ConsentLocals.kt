package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.consent.ui.ConsentColors
import app.consent.ui.ConsentShapes
import app.consent.ui.ConsentTheme
import app.consent.ui.ConsentTypography
import app.consent.ui.PainterImage

/**
 * The consent theme's colours ([ConsentColors] holds them packed) as Compose colours, under the
 * names that the consent widgets (`app/scaffold/WidgetsKt`) read: [accent] is the headings' accent
 * and [cardBackground] the surface variant.
 */
class ConsentWidgetColors(colors: ConsentColors) {
    val primary = Color(colors.primary.toULong())
    val background = Color(colors.background.toULong())
    val accent = Color(colors.headingAccent.toULong())
    val onBackground = Color(colors.onBackground.toULong())
    val onSurface = Color(colors.onSurface.toULong())
    val surface = Color(colors.surface.toULong())
    val cardBackground = Color(colors.surfaceVariant.toULong())
    val divider = Color(colors.divider.toULong())
    val logoTint = Color(colors.logoTint.toULong())
}

/**
 * The consent widgets' colours: those of the consent theme's colour local
 * ([ConsentTypography.localProvider], which `ThemeUtils2.ProvideAppTheme` provides).
 */
object LocalConsentColors {
    val current: ConsentWidgetColors
        @Composable @ReadOnlyComposable get() = ConsentWidgetColors(ConsentTypography.localProvider.current)
}

/** The consent widgets' type scale: the Material theme's (`current.typography`). */
object LocalConsentTypography {
    val current: MaterialTheme
        @Composable @ReadOnlyComposable get() = MaterialTheme
}

/** The consent screen's logo: the consent theme's logo local, which `ThemeUtils2.ProvideAppTheme` provides. */
val LocalLogoSource: ProvidableCompositionLocal<ConsentTheme> = ConsentShapes.localProvider

/** The built-in logo (`app/scaffold/WidgetsKt`'s `DefaultLogo`). */
object DefaultLogoSource : ConsentTheme {
    override fun toString(): String = "Default"
}

/** A logo drawn by the caller's painter. */
typealias CustomLogoSource = PainterImage

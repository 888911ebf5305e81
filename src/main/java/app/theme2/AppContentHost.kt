package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.colormap.ColorProvider

/**
 * A plain content host for the app's Compose screens while [ProvideAppContent] is not in the
 * build: Material 3 with the app's own colours (brandElement, surfacePrimary, textPrimary) for
 * the stored theme.
 */
@Composable
fun AppContentHost(colors: ColorProvider, content: @Composable () -> Unit) {
    // No scheme name: the colour map follows the stored theme setting, as the app's views do.
    fun color(name: String) = Color(colors.getColor(name, null))
    val base = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()
    val colorScheme = base.copy(
        primary = color("brandElement"),
        background = color("surfacePrimary"),
        surface = color("surfacePrimary"),
        onBackground = color("textPrimary"),
        onSurface = color("textPrimary"),
    )
    MaterialTheme(colorScheme = colorScheme) {
        Surface(color = colorScheme.background, content = content)
    }
}

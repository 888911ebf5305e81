/*
 * Builds a composable lambda that wraps content in MaterialTheme. Its colours are looked up by
 * name in the colour map, and dark picks the dark or light scheme. Its typography is Material 3's
 * default scale with style merged into each role except labelLarge, which takes labelStyle
 * instead. Each time the lambda runs, it reads the colours and builds the typography again.
 */
package app.theme2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.colormap.ColorProvider

/**
 * ProvideThemePalette's body (as SurfaceLambda.java, which can't build from Java: Compose's colour
 * functions take inline classes): Material 3 in the colour map's colours, the text in [style] and
 * the buttons' labels in [labelStyle], around [content].
 */
fun ThemedContent(colors: ColorProvider, dark: Boolean, content: ComposableLambda, style: TextStyle, labelStyle: TextStyle): @Composable () -> Unit = {
    fun color(name: String) = Color(colors.getColor(name, null))
    val scheme = if (dark) {
        // In the dark scheme the text on the background is textPrimary. Surface, surfaceVariant
        // and surfaceTint all share surfacePrimary, so surfaces and their elevation tint show the
        // same colour as the page.
        darkColorScheme(primary = color("brandElement"), onPrimary = color("white"), background = color("surfacePrimary"),
            onBackground = color("textPrimary"), surface = color("surfacePrimary"), surfaceVariant = color("surfacePrimary"), surfaceTint = color("surfacePrimary"))
    } else {
        // The light scheme differs from the dark one only in onBackground, which takes
        // brandElement rather than textPrimary.
        lightColorScheme(primary = color("brandElement"), onPrimary = color("white"), background = color("surfacePrimary"),
            onBackground = color("brandElement"), surface = color("surfacePrimary"), surfaceVariant = color("surfacePrimary"), surfaceTint = color("surfacePrimary"))
    }
    val t = Typography()
    val typography = Typography(t.displayLarge.merge(style), t.displayMedium.merge(style), t.displaySmall.merge(style), t.headlineLarge.merge(style),
        t.headlineMedium.merge(style), t.headlineSmall.merge(style), t.titleLarge.merge(style), t.titleMedium.merge(style), t.titleSmall.merge(style),
        t.bodyLarge.merge(style), t.bodyMedium.merge(style), t.bodySmall.merge(style), t.labelLarge.merge(labelStyle), t.labelMedium.merge(style), t.labelSmall.merge(style))
    MaterialTheme(colorScheme = scheme, typography = typography) { content.invoke(currentComposer, 0) }
}

package app.consent.ui

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color

/**
 * The consent theme's logo (the third value that `ThemeUtils2.ProvideAppTheme` provides, through
 * [ConsentShapes]); [PainterImage] is a custom one drawn by a painter.
 */
interface ConsentTheme

/**
 * The innermost layer of the consent theme (`ThemeUtils2.ProvideAppTheme`, after the colours,
 * typography and logo are provided): [content] draws its text and icons in [colors]'
 * `onBackground` unless it asks for another colour.
 */
@Composable
fun ConsentContent(colors: ConsentColors, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalContentColor provides Color(colors.onBackground.toULong()), content = content)
}

package app.ui3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.style.IconCache
import app.style.SettingsItemData
import app.style.SettingsItemIcon
import app.style.ShapeCache
import app.style.SwipeStyles
import app.style.TextStyles

/**
 * The app's own design system (app/ui/MetaBuilder's kind 4 puts it inside ThemedSurface's
 * MaterialTheme): [Provide] hands its three values to the content through their locals.
 */
object AppTheme {
    @Composable
    fun Provide(colors: SettingsItemData, shapes: SettingsItemIcon, textStyles: TextStyles, content: @Composable () -> Unit) {
        CompositionLocalProvider(
            SwipeStyles.defaultCache provides colors,
            ShapeCache.shapeCache provides shapes,
            IconCache.iconCache provides textStyles,
            content = content,
        )
    }
}

package app.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.theme2.ProvideThemePalette

/**
 * The composable bodies of the theme layer, picked by [kind]: 1 puts the theme palette of
 * [isDarkMode] around [content] (ProvideAppContent's body).
 */
class ComposableLambdas(
    private val content: ComposableLambda,
    private val kind: Int,
    private val isDarkMode: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // As a composable lambda's body: skipped when nothing changed and the composer may skip.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        ProvideThemePalette(isDarkMode, content, composer, 48)
    }
}

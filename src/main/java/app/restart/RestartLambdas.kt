package app.restart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.theme2.ProvideThemePalette

/**
 * The restart of a theme-layer composable, picked by [kind]: 2 runs ProvideThemePalette again with
 * the arguments it was first called with.
 */
class RestartLambdas(
    private val isDarkMode: Boolean,
    private val content: ComposableLambda,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ProvideThemePalette(isDarkMode, content, composer, changed or 1)
    }
}

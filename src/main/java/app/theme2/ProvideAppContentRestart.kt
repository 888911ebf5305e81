/*
 * Calls ProvideAppContent again as the restart of a recomposition. Each instance keeps every
 * argument and flag of one first call, and when Compose invokes it with a composer it passes them
 * all back unchanged.
 */
package app.theme2

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.colormap.ColorProvider
import app.data.Repository
import app.screen.ScreenConfig
import app.settings.PreferenceManager
import app.state.ArticleSaveViewModel
import org.kodein.di.DIAware

/** Runs ProvideAppContent again with the arguments and defaults it was first called with. */
class ProvideAppContentRestart(
    private val di: DIAware, private val context: Context, private val colorProvider: ColorProvider?,
    private val preferenceManager: PreferenceManager?, private val repository: Repository?,
    private val viewModel: ArticleSaveViewModel?, private val isDarkMode: Boolean, private val screenConfig: ScreenConfig?,
    private val content: ComposableLambda, private val changed: Int, private val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The changed flags go on with their lowest bit set (changed or 1); for example 6 becomes 7
     * and 0 becomes 1.
     */
    override fun invoke(composer: Composer, force: Int) = di.ProvideAppContent(context, colorProvider, preferenceManager, repository,
        viewModel, isDarkMode, screenConfig, content, composer, changed or 1, defaults)
}

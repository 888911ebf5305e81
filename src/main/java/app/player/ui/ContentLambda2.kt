package app.player.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.content2.ComposeToolbarHost
import app.support.showSaveDeleteDialog

/**
 * Composable bodies chosen by [kind], each over one captured value. Kind 10 is a toolbar's
 * actions (ComposeContentLambda's case 15, inside the colour map's PaletteProviderLocal): the
 * share action the page last passed ([ComposeToolbarHost.insetsState]) and its save action
 * ([ComposeToolbarHost.visibleState]) with whether the article is saved
 * ([ComposeToolbarHost.enabledState]), as showSaveDeleteDialog's buttons; an action that is null
 * shows no button.
 */
class ContentLambda2(val kind: Int, val captured: Any?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            10 -> (@Composable {
                val host = captured as ComposeToolbarHost
                // The states are read here, so that a page's new action or a toggle recomposes the buttons.
                Row { showSaveDeleteDialog(host.insetsState.value as (() -> Unit)?, host.visibleState.value as (() -> Unit)?, host.enabledState.value == true) }
            } as (Composer, Int) -> Unit)(composer, 0)
            else -> throw IllegalArgumentException("ContentLambda2 kind $kind")
        }
    }
}

package app.player.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.content2.ComposeToolbarHost
import app.prefs.drawParagraph
import app.support.showSaveDeleteDialog
import viewmodels.GuideSection

/**
 * Composable bodies over one captured value, picked by [kind] (written from their calls; no file of
 * the first commit holds the class). 9: the title of a guide's section, the headline of its row in
 * the guide's list (app/content2/VideoSurfaceContent). 10: a toolbar's actions (ComposeContentLambda's
 * case 15, inside the colour map's PaletteProviderLocal): the share action the page last passed
 * ([ComposeToolbarHost.insetsState]) and its save action ([ComposeToolbarHost.visibleState]) with
 * whether the article is saved ([ComposeToolbarHost.enabledState]), as showSaveDeleteDialog's
 * buttons; an action that is null shows no button.
 */
class ContentLambda2(val kind: Int, val captured: Any?) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // As a composable lambda's body: skipped when nothing changed and the composer may skip.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            9 -> (@Composable { drawParagraph((captured as GuideSection).title) } as (Composer, Int) -> Unit)(composer, 0)
            10 -> (@Composable {
                val host = captured as ComposeToolbarHost
                // The states are read here, so that a page's new action or a toggle recomposes the buttons.
                Row { showSaveDeleteDialog(host.insetsState.value as (() -> Unit)?, host.visibleState.value as (() -> Unit)?, host.enabledState.value == true) }
            } as (Composer, Int) -> Unit)(composer, 0)
            else -> throw IllegalArgumentException("ContentLambda2 kind $kind")
        }
    }
}

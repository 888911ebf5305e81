package app.player.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.prefs.drawParagraph
import viewmodels.GuideSection

/**
 * Composable bodies over one captured [value], picked by [kind] (written from its calls; no file of
 * the first commit holds it). 9: the title of a guide's section, the headline of its row in the
 * guide's list (app/content2/VideoSurfaceContent). Kind 10, ComposeContentLambda's case 15, reads
 * the left-out ComposeToolbarHost's states, so it comes in with that class (README).
 */
class ContentLambda2(private val kind: Int, private val value: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // As a composable lambda's body: skipped when nothing changed and the composer may skip.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        when (kind) {
            9 -> (@Composable { drawParagraph((value as GuideSection).title) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}

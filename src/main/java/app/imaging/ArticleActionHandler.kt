/*
 * Performs one of four actions on an article link when invoked as a no-argument function. The
 * choice depends on kind: open the link, save the article, copy the link to the clipboard, or
 * share it. The first constructor fixes kind at 0, and the second takes kind explicitly. Every
 * branch ends by calling viewModel.requestRefresh(), so a refresh is requested whether or not the
 * action succeeded.
 */
package app.imaging

import LinkHandler
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.state.ArticleSaveViewModel
import app.state.saveArticleCoroutine
import app.util.ShareUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodels.Clickable

class ArticleActionHandler : Function0<Unit> {
    /**
     * Selects the branch in invoke: 0 opens, 1 saves, 2 copies, and any other value shares.
     */
    val kind: Int
    val context: Context
    val clickable: Clickable
    val viewModel: ArticleSaveViewModel

    constructor(context: Context, clickable: Clickable, viewModel: ArticleSaveViewModel) {
        kind = 0
        this.context = context
        this.clickable = clickable
        this.viewModel = viewModel
    }

    constructor(viewModel: ArticleSaveViewModel, clickable: Clickable, context: Context, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        this.clickable = clickable
        this.context = context
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // Opens clickable.url through LinkHandler, using the stored context.
                LinkHandler.openLink(context, clickable.url)
                viewModel.requestRefresh()
            }

            1 -> {
                val url = clickable.saveArticleModel?.title
                // Saving needs the article's title (its save model). Null or empty shows an error
                // toast and launches nothing.
                if (url.isNullOrEmpty()) {
                    Toast.makeText(context, "Kunde inte spara artikeln", Toast.LENGTH_SHORT).show()
                } else {
                    // The id comes from clickable.url, the saved row's title from the save model.
                    val articleId = LinkHandler.articleIdFromUrl(clickable.url)
                    // The save runs in the view model's scope, so it outlives this call and is
                    // cancelled only when the view model is cleared.
                    viewModel.viewModelScope.launch { viewModel.saveArticleCoroutine(articleId, context, url, clickable) }
                }
                // Runs right after the launch, before the save coroutine has finished.
                viewModel.requestRefresh()
            }

            2 -> {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("copied_text", clickable.url)
                // Any exception from setPrimaryClip shows the failure toast instead of
                // propagating. The success toast appears only if the copy returned normally.
                try {
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, "Länken är kopierad", Toast.LENGTH_SHORT).show()
                } catch (e: Exception) {
                    Toast.makeText(context, "Det gick inte att kopiera länken", Toast.LENGTH_SHORT).show()
                }
                viewModel.requestRefresh()
            }

            else -> {
                // Any kind other than 0, 1 or 2 shares the URL. The title is passed when a save
                // model exists, and null otherwise.
                ShareUtils.share(context, clickable.url, clickable.saveArticleModel?.title)
                viewModel.requestRefresh()
            }
        }
    }
}

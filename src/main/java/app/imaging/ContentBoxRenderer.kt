/*
 * The composable content of a pull-to-refresh box: it picks what to draw from the current
 * ContentUiState, then overlays the refresh indicator and an optional progress indicator. Each
 * state branch wraps its output in a replace group with its own fixed key, so Compose can tell the
 * branches apart across recompositions. Loading and Webview states draw nothing inside the box.
 * Ready shows a status bar, Empty a region prompt and Success the item list. Error shows a message
 * screen with retry and open-site actions.
 */
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class, androidx.compose.runtime.InternalComposeApi::class)

package app.imaging

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.colormap.ColorProvider
import scroll.ScrollHandler as HttpResponse
import app.history.ActionHandler as ContextAction
import app.state.ContentUiState
import app.state.ContentViewModel
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.ReadyState
import app.state.Success
import app.state.Webview
import app.theme2.PaletteProviderLocal
import app.ui3.ArrowRightIcon
import app.ui3.ProgressIndicator
import app.ui3.MessageScreen
import androidx.compose.runtime.State as a0_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * isLoading only reaches the status bar in the Ready state, and colorScheme is the
 * PullRefreshState handed to the indicator.
 */
class ContentBoxRenderer(
    val isLoading: Boolean,
    val contentSource: ContentViewModel,
    val imageLoader: HttpResponse?,
    val colorScheme: PullRefreshState,
    val uiState: a0_2<Any?>,
    val showProgress: a0_2<Any?>,
) : Function3<BoxScope, Composer, Int, Unit> {

    override fun invoke(boxScope: BoxScope, composer: Composer, p3: Int) {
        // Skip recomposition when the scope is unchanged
        val dirty = if ((p3 and 6) == 0) p3 or (if (composer.changed(boxScope)) 4 else 2) else p3
        // The skip needs bit 0x10 set and bit 0x1 clear in dirty. For example, p3 = 16 with an
        // unchanged scope gives dirty 18, and 18 and 0x13 is 18, so a skipping composer jumps to
        // the group end.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A uiState value that is not a ContentUiState throws ClassCastException.
        val state = uiState.value as ContentUiState
        when {
            state == LoadingState -> {
                composer.startReplaceGroup(995838565)
                composer.endReplaceGroup()
            }

            state == ReadyState -> {
                composer.startReplaceGroup(447766802)
                ArrowRightIcon.showStatusBar(isLoading, composer, 0)
                composer.endReplaceGroup()
            }

            state == EmptyState -> {
                composer.startReplaceGroup(447768812)
                ArrowRightIcon.showRegionPrompt(composer, 0)
                composer.endReplaceGroup()
            }

            state is Success -> {
                composer.startReplaceGroup(995985815)
                val items = state.items
                val page = contentSource.content
                // The metadata argument is null when contentSource.content is null; the list is
                // still shown with the state's items.
                ArrowRightIcon.showItemList(null, page?.metadata, items, imageLoader, composer, 0, 1)
                composer.endReplaceGroup()
            }

            state == ErrorState -> {
                composer.startReplaceGroup(996275758)
                val context = composer.consume(LocalContext)
                val colors = composer.consume(PaletteProviderLocal)
                val empty = Composer.Empty
                composer.startReplaceGroup(5004770)
                val sourceChanged = composer.changedInstance(contentSource)
                // The retry lambda is remembered and rebuilt only when contentSource is a
                // different instance, so recompositions pass the same callback.
                var retryCache = composer.rememberedValue()
                if (sourceChanged || retryCache === empty) {
                    retryCache = { contentSource.retry() }
                    composer.updateRememberedValue(retryCache)
                }
                val onRetry = retryCache as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(5004770)
                val contextChanged = composer.changedInstance(context)
                var openCache = composer.rememberedValue()
                // The open-site action is likewise recreated only when the Android context
                // instance changes.
                if (contextChanged || openCache === empty) {
                    openCache = ContextAction(context, 6)
                    composer.updateRememberedValue(openCache)
                }
                val onOpenSite = openCache as () -> Unit
                composer.endReplaceGroup()
                MessageScreen(
                    colors,
                    "Sidan kunde inte laddas",
                    null,
                    "Just nu kan vi inte ladda innehållet. Försök igen om en stund, eller gå till nyheter.example om problemet kvarstår.",
                    2131231279,
                    null,
                    "FÖRSÖK IGEN",
                    onRetry,
                    "GÅ TILL NYHETER.EXAMPLE",
                    onOpenSite,
                    false,
                    composer,
                    818085936,
                    0,
                    2132,
                )
                composer.endReplaceGroup()
            }

            state is Webview -> {
                composer.startReplaceGroup(997161893)
                composer.endReplaceGroup()
            }

            else -> {
                composer.startReplaceGroup(447765557)
                composer.endReplaceGroup()
                // Reached only for a ContentUiState outside the listed cases. The empty group is
                // opened and closed before the exception is thrown.
                throw NoWhenBranchMatchedException()
            }
        }
        // uiState is read again here rather than reusing state. The indicator shows refreshing
        // only while the state is ReadyState.
        val refreshing = uiState.value as ContentUiState is ReadyState
        val indicatorModifier = with(boxScope) { Modifier.align(Alignment.TopCenter) }
        (@Composable { PullRefreshIndicator(refreshing, colorScheme, indicatorModifier) } as (Composer, Int) -> Unit)(composer, 0)

        // showProgress must hold a Boolean. The indicator receives 1000 in the Ready state and 0
        // in any other state.
        if (showProgress.value as Boolean) {
            (@Composable { ProgressIndicator(
                if (uiState.value as ContentUiState is ReadyState) 1000L else 0L
            ) } as (Composer, Int) -> Unit)(composer,
                0,
            )
        }
    }
}

package app.imaging

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.colormap.ColorProvider
import app.events.HttpResponse
import app.links.ContextAction
import app.state.ContentUiState
import app.state.ContentViewModel
import app.state.EmptyState
import app.state.ErrorState
import app.state.LoadingState
import app.state.ReadyState
import app.state.Success
import app.state.Webview
import app.theme2.ThemeUtils
import app.ui3.ArrowRightIcon
import app.ui3.EffectUtils
import app.ui.ErrorMessage
import k0.a0_2

/**
 * Draws the content box for the current ContentUiState, then the refresh indicator and, if
 * enabled, the progress effect.
 */
class ContentBoxRenderer(
    val isLoading: Boolean,
    val contentSource: ContentViewModel,
    val imageLoader: HttpResponse,
    val colorScheme: d0.j_2,
    val uiState: a0_2<Any?>,
    val showProgress: a0_2<Any?>,
) : Function3<G.w_2, k0.m_2, Int, Unit> {

    override fun invoke(boxScope: G.w_2, composer: k0.m_2, p3: Int) {
        // Skip recomposition when the scope is unchanged
        val dirty = if ((p3 and 6) == 0) p3 or (if ((composer as k0.r_2).f(boxScope)) 4 else 2) else p3
        if ((dirty and 0x13) == 18 && (composer as k0.r_2).A()) {
            composer.R()
            return
        }
        composer as k0.r_2
        val state = uiState.value as ContentUiState
        // Singleton states are matched by equality, Success and Webview by type. LoadingState and
        // Webview draw nothing.
        when {
            state == LoadingState -> {
                composer.X(995838565)
                composer.p(false)
            }

            state == ReadyState -> {
                composer.X(447766802)
                ArrowRightIcon.placeholder(isLoading, composer, 0)
                composer.p(false)
            }

            state == EmptyState -> {
                composer.X(447768812)
                ArrowRightIcon.emptyView(composer, 0)
                composer.p(false)
            }

            state is Success -> {
                composer.X(995985815)
                val items = state.items
                val page = contentSource.currentPage()
                // currentPage may be null, and then null meta is passed.
                ArrowRightIcon.itemList(null, page?.meta, items, imageLoader, composer, 0, 1)
                composer.p(false)
            }

            state == ErrorState -> {
                composer.X(996275758)
                val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
                val colors = composer.j(ThemeUtils.localColors) as ColorProvider
                val empty = k0.l.a
                composer.X(5004770)
                val sourceChanged = composer.h(contentSource)
                var retryCache = composer.L()
                // Rebuilt only when contentSource changes or nothing is cached, so recompositions
                // reuse the same retry callback.
                if (sourceChanged || retryCache === empty) {
                    retryCache = ContentViewModelAction(contentSource, 1)
                    composer.i0(retryCache)
                }
                val onRetry = retryCache as Function0<*>
                composer.p(false)
                composer.X(5004770)
                val contextChanged = composer.h(context)
                var openCache = composer.L()
                // Same caching rule, keyed on context, for the open-site callback.
                if (contextChanged || openCache === empty) {
                    openCache = ContextAction(context, 6)
                    composer.i0(openCache)
                }
                val onOpenSite = openCache as Function0<*>
                composer.p(false)
                ErrorMessage.render(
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
                composer.p(false)
            }

            state is Webview -> {
                composer.X(997161893)
                composer.p(false)
            }

            else -> {
                // Balances the group before throwing for a state no branch handles.
                composer.X(447765557)
                composer.p(false)
                throw NoWhenBranchMatchedException()
            }
        }
        // uiState is read again after drawing. The indicator counts as refreshing only in
        // ReadyState.
        val refreshing = uiState.value as ContentUiState is ReadyState
        val indicatorModifier = boxScope.a(y0.m_2.b, y0.c_2.s)
        d0.e_2.b(refreshing, colorScheme, indicatorModifier, 0L, 0L, composer, 64)

        // The effect gets 1000 in ReadyState and 0 otherwise.
        if (showProgress.value as Boolean) {
            EffectUtils.progressEffect(
                if (uiState.value as ContentUiState is ReadyState) 1000L else 0L,
                composer,
                0,
            )
        }
    }
}

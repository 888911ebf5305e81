/*
 * The composable body of the content screen: a box with a themed background holding a status-bar
 * strip, the content list and, when something is selected, the article context menu. The pointer,
 * placement and list-content callbacks are cached through the composer, so recompositions reuse
 * them. The status strip's colour depends on the background style. A gradient uses a fixed value,
 * and a solid background resolves its own colour through the local palette. Anything else,
 * including a null background, uses the theme's status bar colour.
 */
package app.imaging

import app.gestures.PointerHandler
import app.lambdas.StateUpdateLambda
import app.layout.PositionCallback
import app.listing.ListContentBuilder
import app.palette.ColorResolver
import app.palette.Palette
import app.state.ArticleSaveLocals
import app.state.ArticleSaveViewModel
import app.theme2.ThemeColors
import app.ui.ArticleContextMenu
import app.ui.ContentListLayout
import k0.a0_2
import viewmodels.BackgroundGradient
import viewmodels.BackgroundSolid
import viewmodels.Clickable
import viewmodels.ViewModelContainer

class ContentScreen(
    val backgroundStyle: ThemeColors,
    val background: ViewModelContainer?,
    val screenParams: ContentScreenParams,
    val screenUiState: a0_2<Any?>,
    val contentSource: a0_2<Any?>,
    val padding: y0.p_2,
    val scope: I.B_2,
    val items: ArrayList<*>,
) : Function2<k0.m_2, Int, Unit> {

    override fun invoke(p1: k0.m_2, p2: Int) {
        p1 as k0.r_2
        if ((p2 and 3) == 2 && p1.A()) {
            p1.R()
            return
        }
        val base = y0.m_2.b
        val backgroundColor = backgroundStyle.backgroundColor()
        val shape = F0.B_2.b
        val backgroundModifier = A.K_2.g(base, backgroundColor, shape)
        val styledModifier = ContentListLayout.withBackground(backgroundModifier, background?.style, p1)
        p1.X(5004770)
        var positionCache = p1.L()
        val empty = k0.l.a
        val capturedUiState = screenUiState
        // The pointer callback is built only when no cached value exists. Unlike the other cached
        // callbacks, it is not rebuilt when its input changes.
        if (positionCache === empty) {
            positionCache = StateUpdateLambda(capturedUiState, 18)
            p1.i0(positionCache)
        }
        val onPosition = positionCache as Function1<*, *>
        p1.p(false)
        val pointerModifier = y0.a_2.a(styledModifier, PointerHandler(1, onPosition))
        p1.X(-1633490746)
        val paramsChanged = p1.h(screenParams)
        var placementCache = p1.L()
        // The placement callback is rebuilt whenever screenParams changes, capturing contentSource
        // and the new params.
        if (paramsChanged || placementCache === empty) {
            placementCache = PositionCallback(4, contentSource, screenParams)
            p1.i0(placementCache)
        }
        val onPlaced = placementCache as Function1<*, *>
        p1.p(false)
        val placedModifier = W0.A_2.o(pointerModifier, onPlaced)

        // Box layout node
        val measurePolicy = G.s_2.d(y0.c_2.s, false)
        val compoundKeyHash = p1.T.hashCode()
        val localMap = p1.l()
        val materialized = y0.a_2.c(p1, placedModifier)
        val factory = Y0.g_2.b
        p1.b0()
        if (p1.S) {
            p1.k(factory)
        } else {
            p1.l0()
        }
        k0.s_2.F(Y0.g_2.f, measurePolicy, p1)
        k0.s_2.F(Y0.g_2.e, localMap, p1)
        k0.s_2.v(p1, compoundKeyHash, Y0.g_2.g)
        k0.s_2.B(p1, Y0.g_2.h)
        k0.s_2.F(Y0.g_2.d, materialized, p1)

        val insets = G.O0_2.c
        val insetModifier = ContentListLayout.insetModifier(insets)
        val style = background?.style
        p1.X(894374301)
        val statusBarColor: Long
        // Gradient is tested first and solid second. A null style, or any other style, falls to
        // the theme's status bar colour.
        if (style is BackgroundGradient) {
            statusBarColor = F0.u_2.g
        } else if (style is BackgroundSolid) {
            val palette = p1.j(ColorResolver.localPalette) as Palette
            val color = (background?.style as? BackgroundSolid)?.color
            statusBarColor = ColorResolver.resolve(palette, color!!)
        } else {
            statusBarColor = backgroundStyle.statusBarColor()
        }
        p1.p(false)
        G.s_2.a(A.K_2.g(insetModifier, statusBarColor, shape), p1, 0)

        // The list is tagged contentList and padded for both the insets and the padding passed in.
        val listModifier = Z0.J_2.J(base, "contentList").j(insets).j(padding)
        p1.X(5004770)
        val itemsChanged = p1.h(items)
        var builderCache = p1.L()
        // The list builder is keyed on items and recreated whenever a different items list
        // arrives.
        if (itemsChanged || builderCache === empty) {
            builderCache = ListContentBuilder(3, items)
            p1.i0(builderCache)
        }
        val listContent = builderCache as Function1<*, *>
        p1.p(false)
        ContentListLayout.contentList(listModifier, scope, listContent, p1, 0)

        val viewModel = p1.j(ArticleSaveLocals.localViewModel) as ArticleSaveViewModel
        // The clickable currently selected in the view model; when it is null, no context menu is
        // shown.
        val selected = k0.s_2.m(viewModel.selectedClickable, null, null, p1, 48, 2).value as Clickable?
        p1.X(894415384)
        if (selected != null) {
            ArticleContextMenu.show(selected, (capturedUiState.value as E0.a_2).a, p1, 0)
        }
        p1.p(false)
        p1.p(true)
    }
}

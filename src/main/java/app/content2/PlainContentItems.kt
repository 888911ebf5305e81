package app.content2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import app.colormap.ColorProvider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.theme2.ThemeLocal
import app.ui3.ArrowRightIcon
import app.ui3.ImageCard
import app.state.Success
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity
import viewmodels.Clickable
import viewmodels.Grid
import viewmodels.HStack
import viewmodels.Item
import viewmodels.Paragraph
import viewmodels.VStack
import viewmodels.ZStack
import viewmodels.WeatherSearchItem
import actions.ActionDispatcher
import actions.LocalContentHandler
import bridge.AppNavigator
import bridge.LocalEventListener
import injection.RouterParams
import org.kodein.di.direct
import org.kodein.di.instance
import viewmodels.MediaModule
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.viewModelScope
import app.state.LocalArticleSaveViewModel
import app.ui3.savedArticleButton
import app.state.ArticleSaveViewModel
import kotlinx.coroutines.launch
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import app.prefs.drawParagraph
import app.theme2.ProvideAppContent
import app.theme2.ProvideThemePalette
import org.kodein.di.DIAware

/**
 * A content page ([fragment]'s): the first commit's content screen (ArrowRightIcon.showRegionMenu
 * with ContentBoxRenderer: the items by type, the Local tab's region prompt, the error message with
 * its retry, the pull to refresh) in the colour map's colours, of the theme that the page enforces,
 * with the page's item menu (a long-pressed item's actions).
 */
@Composable
fun PlainContentItems(fragment: ContentFragment, colors: ColorProvider, saveViewModel: ArticleSaveViewModel? = null) {
    val viewModel = fragment.viewModel
    val state by viewModel.uiState.collectAsState()
    val theme = (state as? Success)?.appearance?.theme?.name?.lowercase()
    val page = @Composable {
    CompositionLocalProvider(LocalContentColor provides Color(colors.getColor("textPrimary", theme)), LocalItemMenu provides saveViewModel) {
    // The item long-pressed, as the first commit's content screen shows its menu; null hides it.
    val selected by (saveViewModel?.eventFlow ?: kotlinx.coroutines.flow.emptyFlow()).collectAsState(null)
    // The first commit's popup (ArticleComposables.savedArticleButton), at the page's top start.
    (selected as? Clickable)?.let { CompositionLocalProvider(LocalArticleSaveViewModel provides saveViewModel!!) { savedArticleButton(it, 0L) } }
    // The first commit's content screen; its placeholder's shimmer is dark in the dark theme.
    ArrowRightIcon.showRegionMenu(viewModel, null, ThemeLocal.current, fragment, currentComposer, 0)
    }
    }
    // A page that enforces a theme is drawn in that scheme of the palette, which the item renderers read.
    if (theme == null) page() else ProvideThemePalette(theme == "dark", rememberComposableLambda(-1720046534, true, page), currentComposer, 0)
}

/**
 * The app's theme (ProvideAppContent, from [host]'s DI) and the content's click dispatcher, which
 * opens a clicked item's page, around [content]: what the first commit's item renderers read.
 */
@Composable
fun ContentLocals(host: DIAware, content: @Composable () -> Unit) {
    val context = LocalContext.current
    host.ProvideAppContent(context, null, null, null, null, false, null, rememberComposableLambda(-1720046533, true, @Composable {
        val dispatcher = ActionDispatcher { ContentActivity.start(context, it.url, Referrer("app://feed"), "feed") }
        // The page's navigator (a media module's click opens the photo viewer), as the first commit's renderers read it.
        val navigator = remember(context) { AppNavigator(host.direct.instance(arg = RouterParams(context)), host.direct.instance()) }
        CompositionLocalProvider(LocalContentHandler provides dispatcher, LocalEventListener provides navigator, content = content)
    }), currentComposer, 0, 126)
}

/** The page's item menu (its view model), where a long press on an item opens it. */
internal val LocalItemMenu = staticCompositionLocalOf<ArticleSaveViewModel?> { null }

/**
 * Stand-in of own code for the item renderers that the first commit's content box
 * (ArrowRightIcon.showItemByType) calls and that are not in the build: z-stacks (a clickable one
 * opens its page in ContentActivity), whose renderer is in no file, and image modules
 * (ComposeComponents.ResourceCard, which can't build); other items whose renderers are in no file
 * draw nothing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PlainItem(item: Item, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val menu = LocalItemMenu.current
    fun Modifier.opens(clickable: Clickable?) = if (clickable == null) this else combinedClickable(
        onLongClick = menu?.let { { it.viewModelScope.launch { it.events.emit(clickable) } } },
    ) {
        ContentActivity.start(context, clickable.url, Referrer("app://feed"), "feed")
    }
    when (item) {
        // Their items are drawn by type, as the first commit's content box dispatches them.
        is ZStack -> Box(modifier.opens(item.clickable)) { for (child in item.items) with(ArrowRightIcon) { child.showThemeAware(Modifier, currentComposer, 0, 0) } }
        // An image module, as the first commit's ComposeComponents.ResourceCard draws it: the image with its
        // text takes the click (when interactable), which the page's navigator opens; the caption below.
        is MediaModule -> Column(modifier) {
            val listener = LocalEventListener.current
            Box(if (item.interactable) Modifier.clickable { listener.setCallback(item) } else Modifier) {
                ImageCard.ImageView(item.image, Modifier)
                item.imageText?.let { drawParagraph(it, Modifier.align(Alignment.BottomStart).padding(8.dp)) }
            }
            item.caption?.let { drawParagraph(it, Modifier.fillMaxWidth()) }
        }
        else -> {}
    }
}

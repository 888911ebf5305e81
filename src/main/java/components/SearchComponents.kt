package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui3.ArrowRightIcon
import androidx.compose.runtime.currentComposer
import items.TeaserItem
import scroll.ScrollHandler
import search.SearchMessage
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService

// The search screen's building blocks, written plainly: the first commit's SearchUiHelpers.SearchBar
// calls Compose's internal MinLinesConstrainer beside it and stays out of the build.

/** A colour of the colour map by name. */
fun IColorService.color(name: String): Color = Color(getColor(name, null))

/** Keeps content to a readable width on wide screens. */
fun Modifier.readableWidth(): Modifier = fillMaxWidth().widthIn(max = 640.dp)

/** A box that centres its content at a readable width. */
@Composable
fun ReadableContentBox(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter, content = content)
}

/** The search field: the caller owns the text; a spinner shows while a search runs. */
@Composable
fun SearchField(query: String, onQueryChange: (String) -> Unit, colorService: IColorService, isLoading: Boolean, modifier: Modifier) {
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        placeholder = { Text("Sök", color = colorService.color("textPrimary")) },
        trailingIcon = if (isLoading) ({ CircularProgressIndicator(Modifier.padding(8.dp)) }) else null,
        singleLine = true,
    )
}

/** A message with a title and a text, in the colour map's colours. */
@Composable
fun InfoMessage(colorService: IColorService, title: String, text: String, icon: Int, colorKey: String, action: (() -> Unit)?) {
    Column(Modifier.fillMaxWidth().padding(32.dp), Arrangement.spacedBy(8.dp), Alignment.CenterHorizontally) {
        Text(title, color = colorService.color("textPrimary"), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(text, color = colorService.color("textPrimary"), fontSize = 16.sp)
    }
}

@Composable
fun SearchStartMessage(colorService: IColorService) =
    SearchMessage(colorService, "Sök", "Sök bland nyheterna.", 0)

@Composable
fun SearchEmptyMessage(colorService: IColorService) =
    SearchMessage(colorService, "Inga träffar", "Din sökning gav inga träffar.", 0)

@Composable
fun SearchErrorMessage(colorService: IColorService) =
    SearchMessage(colorService, "Något gick fel", "Just nu kan vi inte ladda innehållet. Försök igen om en stund.", 0)

/**
 * The teasers as a list, each drawn as content (a click opens its page); the list reports its
 * first visible item to [scrollHandler] and scrolls where it asks.
 */
@Composable
fun FeedList(modifier: Modifier, items: List<TeaserItem>, scrollHandler: ScrollHandler) {
    val state = rememberLazyListState()
    LaunchedEffect(state) { scrollHandler.scrollRequests.collect { state.animateScrollToItem(it) } }
    scrollHandler.firstVisibleIndex = state.firstVisibleItemIndex
    LazyColumn(modifier.fillMaxSize(), state, PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        items(items) { teaser -> with(ArrowRightIcon) { teaser.item.showThemeAware(Modifier, currentComposer, 0, 0) } }
    }
}

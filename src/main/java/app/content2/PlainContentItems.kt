package app.content2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.state.ContentViewModel
import app.state.EmptyState
import app.state.ErrorState
import app.state.Success
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity
import viewmodels.Clickable
import viewmodels.Grid
import viewmodels.HStack
import viewmodels.Image
import viewmodels.Item
import viewmodels.Pager
import viewmodels.Paragraph
import viewmodels.VStack
import viewmodels.ZStack
import viewmodels.WeatherSearchItem
import actions.ActionDispatcher
import actions.LocalContentHandler
import app.imaging.SearchField

/**
 * Stand-in of own code for the content box (app/imaging/ContentBoxRenderer.kt with
 * app/ui3/ArrowRightIcon.kt and the item composables), which are not in the build: a Success page's
 * items as plain Compose (stacks, grids and pagers as columns and rows, paragraphs as text, images
 * as placeholders of their aspect ratio; a clickable opens its page in ContentActivity), the Local
 * tab's region prompt for EmptyState and the error message with its retry for ErrorState, in the
 * first commit's words; in the colour map's colours, of the theme that the page enforces.
 */
@Composable
fun PlainContentItems(viewModel: ContentViewModel, colors: ColorProvider) {
    val state by viewModel.uiState.collectAsState()
    val theme = (state as? Success)?.appearance?.theme?.name?.lowercase()
    CompositionLocalProvider(LocalContentColor provides Color(colors.getColor("textPrimary", theme))) {
    when (val current = state) {
        is Success -> Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), Arrangement.spacedBy(12.dp)) {
            for (entry in current.items) PlainItem(entry.item)
        }
        EmptyState -> Column(Modifier.fillMaxWidth().padding(top = 90.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Välj region", fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text("Välj din lokala region i menyn ovan.", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        ErrorState -> Column(Modifier.fillMaxWidth().padding(24.dp), Arrangement.spacedBy(12.dp)) {
            Text("Sidan kunde inte laddas", fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text("Just nu kan vi inte ladda innehållet. Försök igen om en stund, eller gå till nyheter.example om problemet kvarstår.")
            Button(onClick = { viewModel.retry() }, colors = ButtonDefaults.buttonColors(Color(colors.getColor("brandElement", null)))) {
                Text("FÖRSÖK IGEN")
            }
        }
        else -> {}
    }
    }
}

@Composable
fun PlainItem(item: Item) {
    val context = LocalContext.current
    fun Modifier.opens(clickable: Clickable?) = if (clickable == null) this else clickable {
        ContentActivity.start(context, clickable.url, Referrer("app://feed"), "feed")
    }
    when (item) {
        is Paragraph -> Text(item.text, Modifier.opens(item.clickable), maxLines = item.maxLines ?: Int.MAX_VALUE)
        is Image -> {
            val (width, height) = item.aspectRatio.split(":").mapNotNull { it.toFloatOrNull() }.let {
                if (it.size == 2 && it[1] > 0) it[0] to it[1] else 16f to 9f
            }
            Box(Modifier.fillMaxWidth().aspectRatio(width / height).background(Color(0xFF7A8C99)))
        }
        is VStack -> Column(Modifier.fillMaxWidth().opens(item.clickable), Arrangement.spacedBy(item.spacing.dp)) {
            for (child in item.items) PlainItem(child)
        }
        is HStack -> Row(Modifier.fillMaxWidth().opens(item.clickable), Arrangement.spacedBy(item.spacing.dp)) {
            for (child in item.items) Box(Modifier.weight(1f)) { PlainItem(child) }
        }
        is ZStack -> Box(Modifier.opens(item.clickable)) { for (child in item.items) PlainItem(child) }
        is Grid -> Column(Modifier.opens(item.clickable), Arrangement.spacedBy(item.spacing.dp)) {
            for (row in item.items.chunked(item.itemsInRow.coerceAtLeast(1))) {
                Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(item.spacing.dp)) {
                    for (child in row) Box(Modifier.weight(1f)) { PlainItem(child) }
                }
            }
        }
        is Pager -> Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(item.spacing.dp)) {
            for (child in item.items) Box(Modifier.weight(1f)) { PlainItem(child) }
        }
        // The first commit's weather search; its search opens as content, as a click does.
        is WeatherSearchItem -> CompositionLocalProvider(LocalContentHandler provides ActionDispatcher { ContentActivity.start(context, it.url, Referrer("app://feed"), "feed") }) {
            SearchField(item, Modifier)
        }
        else -> {}
    }
}

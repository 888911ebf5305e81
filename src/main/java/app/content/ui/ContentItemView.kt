package app.content.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.content.ContentItem
import app.ui3.ContentItemViews

/** Draws one content item of a swipe video (its text, in the overlay and the sheet): the content's item row. */
@Composable
fun ContentItemView(item: ContentItem) {
    ContentItemViews.ItemRow(item, Modifier, currentComposer, 0)
}

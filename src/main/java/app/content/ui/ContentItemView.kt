package app.content.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.content.ContentItem
import app.ui3.ArrowRightIcon

/** Draws one content item of a swipe video (its text, in the overlay and the sheet) with the content's item renderers. */
@Composable
fun ContentItemView(item: ContentItem) {
    ArrowRightIcon.showItemByType(item, Modifier, currentComposer, 0)
}

package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.content.ContentItem

/**
 * Draws the content's items (in no file of the first commit; written from the restart call in
 * app.ui.MetaBuilder's kind 16).
 */
object ContentItemViews {
    /**
     * Draws one content [item] in [modifier] with the first commit's renderer for its type
     * ([ArrowRightIcon.showItemByType]); an item of no known type draws nothing.
     */
    @JvmStatic
    fun ItemRow(item: ContentItem, modifier: Modifier, composer: Composer, changed: Int) {
        ArrowRightIcon.showItemByType(item, modifier, composer, changed)
    }
}

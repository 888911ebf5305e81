// Stand-in for Compose foundation 1.9's text context menu data (the registry serves foundation up to
// 1.8.2, which has no text.contextmenu package): the members that the app's code calls.
package androidx.compose.foundation.text.contextmenu.data

import android.view.textclassifier.TextClassification

/** The components that a text context menu shows, in order. */
class TextContextMenuData(val components: List<TextContextMenuComponent>)

/** One component of a text context menu; [key] tells it apart from the others. */
abstract class TextContextMenuComponent(val key: Any)

/** A separator between the items of a text context menu. */
object TextContextMenuSeparator : TextContextMenuComponent(Any())

/**
 * An item for the text classifier's result: the classification itself when [index] is negative,
 * else its action at [index].
 */
internal class TextContextMenuTextClassificationItem(
    key: Any,
    val textClassification: TextClassification,
    val index: Int,
) : TextContextMenuComponent(key)

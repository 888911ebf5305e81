package app.content

import app.colormap.BffItem
import app.feeds.SavedArticle

/**
 * The key factory of a lazy list's items (ActionHandler's kind 11, MultiCaseLambda's kind 2):
 * [kind] picks it. 5 keys a saved article by its path, the saved articles table's primary key;
 * 3 a publisher (SelectionHandler's kind 5) by its address, as a key must be one that a Bundle
 * holds; the others key an item by itself.
 */
class KeyFactory(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        5 -> (item as SavedArticle).path
        3 -> (item as BffItem).url
        else -> item!!
    }
}

package app.content

import app.feeds.SavedArticle

/**
 * The key factory of a lazy list's items (ActionHandler's kind 11, MultiCaseLambda's kind 2):
 * [kind] picks it. 5 keys a saved article by its path, the saved articles table's primary key;
 * the others key an item by itself.
 */
class KeyFactory(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        5 -> (item as SavedArticle).path
        else -> item!!
    }
}

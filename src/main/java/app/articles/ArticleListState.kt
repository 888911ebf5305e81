package app.articles

/** A list screen's state as ActionHandler's kind 11 reads it: the [items] its lazy list shows. */
interface ArticleListState {
    val items: List<Any?>
}

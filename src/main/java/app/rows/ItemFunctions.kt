package app.rows

/**
 * The key lambda of a lazy list's [items] (ActionHandler's kind 11, MultiCaseLambda's kind 2): the
 * key of the item at an index, as the list's key factory gives it.
 */
class ItemKeyFunction(val kind: Int, val keyFactory: Any?, val items: List<*>) : (Int) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any = (keyFactory as (Any?) -> Any)(items[index])
}

/**
 * The content type lambda of a lazy list's [items] (kind 11; MultiCaseLambda's kinds 2 and else):
 * the lists give no content type, so every item has none (null), as LazyListScope's default.
 */
class ItemTypeFunction(val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** The content lambda of a lazy list's [items] (kind 11), with the focus requester and list state it draws with. */
class ItemContentFunction(val items: List<Any?>, val focus: Any?, val listState: Any?, val kind: Int)

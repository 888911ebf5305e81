package app.rows

/** The key lambda of a lazy list's [items] (ActionHandler's kind 11), made from the list's key factory. */
class ItemKeyFunction(val kind: Int, val keyFactory: Any?, val items: List<Any?>)

/** The content type lambda of a lazy list's [items] (kind 11). */
class ItemTypeFunction(val items: List<Any?>, val kind: Int)

/** The content lambda of a lazy list's [items] (kind 11), with the focus requester and list state it draws with. */
class ItemContentFunction(val items: List<Any?>, val focus: Any?, val listState: Any?, val kind: Int)

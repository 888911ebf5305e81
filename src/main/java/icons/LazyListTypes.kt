package icons

/** The lazy list scope that SectionFunction's kind 3 adds [count] items to. */
interface LazyListScope {
    fun items(count: Int, key: ((Int) -> Any)?, contentType: Any?, itemContent: Any?)
}

/** The lazy list's defaults: no [contentType] of its own. */
object LazyListDsl {
    val contentType: Any? = null
}

package viewmodels

import kotlin.jvm.internal.Lambda

/**
 * Kind 0 returns a span's start, and any other kind returns the simple name of the span style's class. Both
 * branches cast item to ParagraphStyleSpan.
 */
class PropertySelector(arity: Int, val kind: Int): Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> {
                val paragraphStyle = item as ParagraphStyleSpan
                return paragraphStyle.start
            }
            else -> {
                val textStyle = item as ParagraphStyleSpan
                return textStyle.textStyle::class.simpleName
            }
        }
    }

    companion object {
        val PROPERTY = PropertySelector(1, 0)
        val TYPE_NAME = PropertySelector(1, 1)
    }
}

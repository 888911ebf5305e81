package di.impl

/** A node of a text tree: its head's text, a summary, and the whole rendered in a style. */
interface TextNode {
    val head: TextNode

    fun text(): String

    fun summary(): String

    fun render(out: StringBuilder, style: RenderStyle)
}

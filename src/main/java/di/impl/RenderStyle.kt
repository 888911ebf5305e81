package di.impl

/** How a [TextNode] is rendered. */
enum class RenderStyle { DEFAULT }

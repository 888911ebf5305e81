/*
 * Anchor builder callback that registers three sheet positions in order: Closed at offset 0, Peek
 * at peekAnchor and Max at maxAnchor.
 */
package app.news.ui

import app.io.AnchorsBuilder

class DraggableAnchorsConfig(
    val peekAnchor: Float,
    val maxAnchor: Float,
) : Function1<AnchorsBuilder, Unit> {
    override fun invoke(builder: AnchorsBuilder) {
        builder.add(SheetValue.Closed, 0f)
        builder.add(SheetValue.Peek, peekAnchor)
        builder.add(SheetValue.Max, maxAnchor)
    }
}

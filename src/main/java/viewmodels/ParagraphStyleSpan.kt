package viewmodels

import kotlinx.serialization.Serializable

/**
 * A text style over the characters start until end of a [Paragraph]'s text.
 * ParagraphStyleSpanSerializer reads and writes it; a missing style is [UnknownStyle].
 */
@Serializable(with = ParagraphStyleSpanSerializer::class)
data class ParagraphStyleSpan(
    val start: Int,
    val end: Int,
    val textStyle: UiElement = UnknownStyle.INSTANCE,
)

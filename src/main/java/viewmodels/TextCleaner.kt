package viewmodels

import kotlinx.collections.immutable.ImmutableList

object TextCleaner {
    private val multiSpacePattern = Regex("\\s{2,}") // Detects multiple spaces
    private val bulletPattern = Regex("[·•]+") // Detects one or more bullets consecutively
    private val arrowPattern = Regex("[→]+")

    /**
     * Spans are applied to the cleaned text, so each span.start until span.end must lie within it,
     * or replaceRange throws IndexOutOfBoundsException.
     */
    fun cleanText(text: String, items: ImmutableList<ParagraphStyleSpan>): String {
        var tempText =
            text.replace(multiSpacePattern, " ") // First clean double spaces
                .replace(bulletPattern, ".") // Then clean bullet point
                .replace(arrowPattern, "")

        // Blank out every span that is styled as a result icon
        items
            .filter { it.textStyle is Font && it.textStyle.fontName == FontStyle.RESULT_ICON }
            .sortedByDescending { it.start }
            .forEach { span ->
                val replacement = " "
                // Replace text in this range
                tempText = tempText.replaceRange(span.start until span.end, replacement)
            }
        // Also drops a blank left by a result-icon span at either end.
        return tempText.trim()
    }
}

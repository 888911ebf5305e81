package viewmodels

import app.collection.Items
import app.collection.VectorList
import serialization.WithSerializer

/**
 * A paragraph of styled text.
 */
@WithSerializer
data class Paragraph(
  val text: String = "",
  val lineSpacing: Float = 1.2f,
  val alignment: Alignment2 = Alignment2.LEFT,
  val styles: Items<ParagraphStyleSpan> = VectorList.EMPTY,
  val clickable: Clickable? = null,
  val accessibilityLabel: String? = TextCleaner.cleanText(text = text, styles = styles),
  val accessibilityHeading: Boolean? = null,
  val letterSpacing: Float? = null,
  val linkColor: String? = null,
  val linkHelixBundles: HelixBundles? = null,
  val maxLines: Int? = null,
  val minLines: Int? = null,
  val selectable: Boolean = false,
  override val modifiers: Modifiers? = null
) : Modifiable {
  companion object {
    /**
     * Returns a copy of [paragraph] with [style] applied to its whole text. A bold span meeting an
     * italic one (or the other way round) becomes a single bold-italic span.
     */
    fun withStyleSpan(
      paragraph: Paragraph,
      style: UiElement
    ): Paragraph {
      val textEnd = paragraph.text.length
      val newStyles = paragraph.styles.toMutableList()
      // Empty text gets no new span; the existing spans are only re-sorted and copied.
      if (textEnd > 0) {
        var hasBold = false
        var hasItalics = false
        // Only an italic span covering exactly 0 until the text length is removed. remove reports
        // whether it was there.
        if (style is Font && style.fontName == FontStyle.BOLD) {
          val toRemove = ParagraphStyleSpan(
            start = 0,
            end = textEnd,
            textStyle = Font(FontStyle.ITALIC)
          )
          hasItalics = newStyles.remove(toRemove)
        }
        if (style is Font && style.fontName == FontStyle.ITALIC) {
          val toRemove = ParagraphStyleSpan(
            start = 0,
            end = textEnd,
            textStyle = Font(FontStyle.BOLD)
          )
          hasBold = newStyles.remove(toRemove)
        }

        // For example, text "Hello" with an italic span 0..5, given bold, loses that span and
        // gains one bold-italic span 0..5.
        val styleToApply = if (hasBold || hasItalics) Font(FontStyle.BOLD_ITALIC) else style

        newStyles.add(
          ParagraphStyleSpan(
            start = 0,
            end = textEnd,
            textStyle = styleToApply
          )
        )
        // we modify the numerous overlapping bold and italic spans as one bold-italics span
        newStyles.forEachIndexed { index: Int, textStyleSpan: ParagraphStyleSpan ->
          val textStyle = textStyleSpan.textStyle
          if (textStyle is Font) {
            val bold = textStyle.fontName == FontStyle.BOLD
            val italic = textStyle.fontName == FontStyle.ITALIC
            val end = textStyleSpan.end
            val start = textStyleSpan.start
            // This checks the original paragraph's styles, not newStyles, so spans removed above
            // or rewritten in this loop still count.
            val containsBoldItalicFlag =
              (bold && paragraph.hasStyleIn(start, end, Font(FontStyle.ITALIC))) ||
                (italic && paragraph.hasStyleIn(start, end, Font(FontStyle.BOLD)))
            if (containsBoldItalicFlag) {
              newStyles[index] = ParagraphStyleSpan(
                start = start, end = end, textStyle = Font(FontStyle.BOLD_ITALIC)
              )
            }
          }
        }
      }
      // Spans end up ordered by start, then by end, whatever order they were added in.
      newStyles.sortWith(compareBy(ParagraphStyleSpan::start, ParagraphStyleSpan::end))
      // copy() keeps the current accessibilityLabel. Its default from text and styles is not
      // evaluated again.
      return paragraph.copy(styles = newStyles.toItems())
    }
  }


  /**
   * Returns true when a span with an equal style covers the whole range start..end. With no styles
   * it returns false.
   */
  fun hasStyleIn(start: Int, end: Int, textStyle: Font): Boolean {
    styles.forEach { style ->
      if (style.textStyle == textStyle && style.start <= start && style.end >= end) {
        return true
      }
    }
    return false
  }
}

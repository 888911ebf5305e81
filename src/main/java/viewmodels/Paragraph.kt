/*
 * Holds one styled paragraph of text, the rules that fill in its defaults, and the logic that
 * merges its font spans. The primary constructor derives the default accessibility label from the
 * text and styles through TextCleaner. The secondary constructor repeats each default when the
 * matching bit of a seen mask is clear, so ParagraphSerializer can build a Paragraph from partial
 * input. The companion lists one serializer per property, in constructor order. withStyleSpan adds
 * a span over the whole text, folds bold plus italic into bold-italic and returns a sorted copy.
 * It relies on hasStyleIn to find spans that are already covered by the other font.
 */
package viewmodels

import kotlinx.collections.immutable.ImmutableList as Items
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.Serializable
import immutable.serializers.ImmutableListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * A paragraph of styled text.
 */
@Serializable(with = ParagraphSerializer::class)
data class Paragraph(
  val text: String = "",
  val lineSpacing: Float = 1.2f,
  val alignment: Alignment2 = Alignment2.LEFT,
  val styles: Items<ParagraphStyleSpan> = persistentListOf(),
  val clickable: Clickable? = null,
  val accessibilityLabel: String? = TextCleaner.cleanText(text = text, items = styles),
  val accessibilityHeading: Boolean? = null,
  val letterSpacing: Float? = null,
  val linkColor: String? = null,
  val linkHelixBundles: HelixBundles? = null,
  val maxLines: Int? = null,
  val minLines: Int? = null,
  val selectable: Boolean = false,
  val modifiers: Modifiers? = null
) : Modifiable {
  /**
   * Exposes the modifiers property through the Modifiable interface.
   */
  override fun getModifier(): Modifiers? = modifiers

  // Used by ParagraphSerializer; each bit of seen marks a property that was read, and a missing one
  // takes its default (the accessibility label is then derived from the resolved text and styles).
  constructor(
    seen: Int,
    text: String?,
    lineSpacing: Float,
    alignment: Alignment2?,
    styles: Items<ParagraphStyleSpan>?,
    clickable: Clickable?,
    accessibilityLabel: String?,
    accessibilityHeading: Boolean?,
    letterSpacing: Float?,
    linkColor: String?,
    linkHelixBundles: HelixBundles?,
    maxLines: Int?,
    minLines: Int?,
    selectable: Boolean,
    modifiers: Modifiers?,
  ) : this(
    if ((seen and 1) == 0) "" else text!!,
    if ((seen and 2) == 0) 1.2f else lineSpacing,
    if ((seen and 4) == 0) Alignment2.LEFT else alignment!!,
    if ((seen and 8) == 0) persistentListOf() else styles!!,
    if ((seen and 16) == 0) null else clickable,
    if ((seen and 32) == 0) {
      // The label is built from the same resolved text and styles as the two arguments above.
      // Example: seen = 1 means only text was read, so the label is computed from that text and an
      // empty styles list.
      TextCleaner.cleanText(
        text = if ((seen and 1) == 0) "" else text!!,
        items = if ((seen and 8) == 0) persistentListOf() else styles!!,
      )
    } else {
      // When bit 32 is set, the label is used exactly as read, so a label explicitly read as null
      // stays null and is not derived.
      accessibilityLabel
    },
    if ((seen and 64) == 0) null else accessibilityHeading,
    if ((seen and 128) == 0) null else letterSpacing,
    if ((seen and 256) == 0) null else linkColor,
    if ((seen and 512) == 0) null else linkHelixBundles,
    if ((seen and 1024) == 0) null else maxLines,
    if ((seen and 2048) == 0) null else minLines,
    if ((seen and 4096) == 0) false else selectable,
    if ((seen and 8192) == 0) null else modifiers,
  )

  companion object {
    /**
     * Per element, in constructor order; ParagraphSerializer reads the alignment (2), the styles
     * (3) and the link bundles (9) from here.
     */
    val serializers: Array<KSerializer<*>> = arrayOf(
      String.serializer(),
      Float.serializer(),
      Alignment2.serializer(),
      ImmutableListSerializer(ParagraphStyleSpanSerializer),
      ClickableSerializer.nullable,
      String.serializer().nullable,
      Boolean.serializer().nullable,
      Float.serializer().nullable,
      String.serializer().nullable,
      ImmutableListSerializer(HelixBundleSerializer),
      Int.serializer().nullable,
      Int.serializer().nullable,
      Boolean.serializer(),
      ModifiersSerializer.nullable,
    )

    /**
     * Returns a copy of [paragraph] with [style] applied to its whole text. A bold span meeting an
     * italic one (or the other way round) becomes a single bold-italic span.
     */
    fun withStyleSpan(
      paragraph: Paragraph,
      style: UiElement
    ): Paragraph {
      // The text length is the end of the whole-text span. Empty text skips all span work, but the
      // styles are still sorted and copied.
      val textEnd = paragraph.text.length
      val newStyles = paragraph.styles.toMutableList()
      if (textEnd > 0) {
        var hasBold = false
        var hasItalics = false
        if (style is Font && style.fontName == FontStyle.BOLD) {
          val toRemove = ParagraphStyleSpan(
            start = 0,
            end = textEnd,
            textStyle = Font(FontStyle.ITALIC)
          )
          // List.remove drops the first span equal to a whole-text italic span and reports whether
          // it found one. Italic spans that cover only part of the text are kept.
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

        // Example: the text "Hi" with an italic span 0..2 and a Font(BOLD) style. The italic span
        // is removed, hasItalics is true, and a single 0..2 BOLD_ITALIC span is added in place of
        // BOLD.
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
            // hasStyleIn looks at the original paragraph's styles, not at newStyles, so the
            // whole-text span just added is never counted. Example: original spans ITALIC 0..5 and
            // BOLD 2..4 turn the bold span into BOLD_ITALIC 2..4.
            val containsBoldItalicFlag =
              (bold && paragraph.hasStyleIn(start, end, Font(FontStyle.ITALIC))) ||
                (italic && paragraph.hasStyleIn(start, end, Font(FontStyle.BOLD)))
            if (containsBoldItalicFlag) {
              // Assigning by index keeps the list size the same, so changing the list inside
              // forEachIndexed does not disturb the iteration.
              newStyles[index] = ParagraphStyleSpan(
                start = start, end = end, textStyle = Font(FontStyle.BOLD_ITALIC)
              )
            }
          }
        }
      }
      // Sorts by start and then by end. The sort is stable, so spans with the same range keep
      // their insertion order.
      newStyles.sortWith(compareBy(ParagraphStyleSpan::start, ParagraphStyleSpan::end))
      // Only the styles change in the copy, so accessibilityLabel still holds the value derived
      // from the old styles.
      return paragraph.copy(styles = newStyles.toPersistentList())
    }
  }


  /**
   * Returns true when some span with an equal Font covers the whole range. Example: a span 0..10
   * covers (2, 4), but a span 3..10 does not. An empty styles list gives false.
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

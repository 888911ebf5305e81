package viewmodels

import kotlinx.serialization.Serializable

/**
 * A section of a guide
 */
@Serializable(with = GuideSectionSerializer::class)
data class GuideSection(
  val sectionId: String,
  val title: Paragraph
) {
  /** As GuideSectionSerializer builds it: both fields are required, [seen] is not kept. */
  constructor(seen: Int, title: Paragraph?, sectionId: String?) : this(sectionId!!, title!!)

  /**
   * Left empty so extensions on GuideSection.Companion have a receiver.
   */
  companion object
}

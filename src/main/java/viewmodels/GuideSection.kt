package viewmodels

import serialization.WithSerializer

/**
 * A section of a guide
 */
@WithSerializer
data class GuideSection(
  val sectionId: String,
  val title: Paragraph
) {
  /**
   * Left empty so extensions on GuideSection.Companion have a receiver.
   */
  companion object
}

/*
 * Declares a heading content block carrying one text string, serialized by HeadingSerializer.
 */
package app.data.serial

@kotlinx.serialization.Serializable(with = HeadingSerializer::class)
data class Heading(
  val text: String
) : ContentBlock()

package app.data.serial

/**
 * Text has no default, so every heading must carry one.
 */
@qc.h_2
data class Heading(
  val text: String
) : ContentBlock()

package app.consent.ui

import androidx.compose.ui.text.TextStyle as N_2

/** Typography for the mobile layout. */
data class ConsentTypographyMobile(
  val headingHuge: N_2,
  val headingLarge: N_2,
  val bodyLarge: N_2,
  val bodyMedium: N_2,
  val bodySmall: N_2,
  val specialButton: N_2,
  val bold18: N_2,
  val bold16: N_2,
  val bold13: N_2,
  val capsMedium: N_2,
)

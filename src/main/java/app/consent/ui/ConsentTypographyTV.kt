package app.consent.ui

import androidx.compose.ui.text.TextStyle as N_2

/** Typography for the TV layout. */
data class ConsentTypographyTV(
  val headingLarge: N_2,
  val headingMedium: N_2,
  val bodyLarge: N_2,
  val bodyMedium: N_2,
  val bodyMediumBold: N_2,
  val specialButton: N_2,
)

package app.consent.ui

/** Typography for the mobile and TV layouts. */
data class ConsentTypography2(
  val mobile: ConsentTypographyMobile,
  val tv: ConsentTypographyTV,
) {
  /**
   * Prints the class as ConsentTypography, without the trailing 2.
   */
  override fun toString(): String = "ConsentTypography(mobile=$mobile, tv=$tv)"
}

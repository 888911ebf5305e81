/*
 * Carries a required product name and product family, with no defaults.
 */
package se.norsazo.player.settings

data class CastSettings(
  val productName: String,
  val productFamily: String,
)

/*
 * Wraps a Compose painter as a ConsentTheme value; toString reports it as Custom.
 */
package app.consent.ui

import androidx.compose.ui.graphics.painter.Painter as b_2

data class PainterImage(val painter: b_2) : ConsentTheme {
  override fun toString(): String = "Custom(painter=$painter)"
}

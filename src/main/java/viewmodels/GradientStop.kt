/*
 * Serializable gradient stop made of a position, an alpha and a named color.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable
public data class GradientStop(public val position: Float, public val alpha: Float, public val colorName: String)

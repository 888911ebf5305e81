/*
 * A serializable light and dark hex pair, stored under the serial name colors.BffColor.
 */
package app.theme

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("colors.BffColor")
data class BffColor(
    val lightHex: String,
    val darkHex: String,
)

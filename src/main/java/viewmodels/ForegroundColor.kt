/*
 * A UiElement naming a foreground color, serialized by ForegroundColorSerializer as
 * ForegroundColor.
 */
package viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ForegroundColorSerializer::class)
@SerialName("ForegroundColor")
data class ForegroundColor(
    val name: String,
) : UiElement()

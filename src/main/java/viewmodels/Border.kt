/*
 * Holds a border's optional color, thickness and corner radius, defaulting to none.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable
data class Border(
    val color: String? = null,
    val thickness: Float = 0f,
    val cornerRadius: Float = 0f,
)

/*
 * Presentable solid background holding one color string, serialized by BackgroundSolidSerializer.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable(with = BackgroundSolidSerializer::class)
data class BackgroundSolid(
        val color : String
) : Presentable

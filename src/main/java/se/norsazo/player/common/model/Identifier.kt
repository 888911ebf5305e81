/*
 * Serializable pair of nullable ids; either may be null.
 */
package se.norsazo.player.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Identifier(
    val svtId: String?,
    val visionId: String?,
)

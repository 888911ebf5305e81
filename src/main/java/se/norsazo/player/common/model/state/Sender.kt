/*
 * Serializable description of the sending platform and player; every field may be null.
 */
package se.norsazo.player.common.model.state

import kotlinx.serialization.Serializable

@Serializable
data class Sender(
    val platform: String?,
    val playerName: String?,
    val playerVersion: String?,
    val productFamily: String?,
    val productName: String?,
)

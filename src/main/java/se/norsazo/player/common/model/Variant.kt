/*
 * Serializable model pairing an optional identifier with its optional list of video references.
 */
package se.norsazo.player.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Variant(
    val id: Identifier?,
    val videoReferences: List<VideoReference>?
)

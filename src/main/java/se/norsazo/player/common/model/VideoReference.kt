/*
 * Serializable stream reference; format is required, while resolve and url may be null.
 */
package se.norsazo.player.common.model

import kotlinx.serialization.Serializable

@Serializable
data class VideoReference(
    val resolve: String?,
    val url: String?,
    val format: String,
)

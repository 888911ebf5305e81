/*
 * Holds playback rights flags for kotlinx.serialization, where absent fields decode to false, or
 * to null for subtitleType.
 */
package se.norsazo.player.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Rights(
    val preventExternalEmbed: Boolean = false,
    val drmCopyProtection: Boolean = false,
    val blockedForMobile: Boolean = false,
    val geoBlockedSweden: Boolean = false,
    val subtitleType: String? = null
)

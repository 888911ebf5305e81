/*
 * A serializable payload carrying only a channel name, which playJsonString encodes.
 */
package se.norsazo.player.common.model.analytics

import kotlinx.serialization.Serializable

@Serializable
data class Play(
    val channelname: String
)

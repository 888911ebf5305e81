/*
 * Holds the options for loading playback on a cast receiver and converts them to and from JSON
 * through the shared jsonSerializer, so both directions use one configuration.
 */
package se.norsazo.player.common.model.state

import kotlinx.serialization.Serializable
import se.norsazo.player.common.util.jsonSerializer

@Serializable
data class CastLoadRequest(
    val useLowBandwidth: Boolean?,
    val audioTrackPreference: AudioTrackPreference?,
    val videoTrackPreference: VideoTrackPreference?,
    val textTrackPreference: TextTrackPreference?,
    val autoplayNextInQueue: Boolean?,
    val useManifestCompatibilityMode: Boolean?,
    val region: String?,
    val launchDevice: String?,
    val sender: Sender?,
    val helixConfig: HelixConfig?,
    val nielsenConfig: NielsenConfig?,
    val svtId: String?,
    val startPositionMs: Long = 0L,
    val senderId: String?,
) {
    companion object {
        /**
         * A missing startPositionMs key decodes as 0, and JSON that is malformed or does not match
         * this shape makes the decoder throw.
         */
        fun fromJsonString(jsonString: String): CastLoadRequest =
            jsonSerializer.decodeFromString(serializer(), jsonString)
    }

    fun toJsonString(): String =
        jsonSerializer.encodeToString(serializer(), this)
}

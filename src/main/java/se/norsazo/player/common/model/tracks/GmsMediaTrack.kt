/*
 * Serializable record of a track's id, MIME type, image, duration and on-demand flag.
 */
package se.norsazo.player.common.model.tracks

import kotlinx.serialization.Serializable

@Serializable
data class GmsMediaTrack(
    val svtId: String,
    val mimeType: MediaTrack.MediaMimeType,
    val imageUri: String?,
    val duration: Long,
    val isOnDemand: Boolean,
)

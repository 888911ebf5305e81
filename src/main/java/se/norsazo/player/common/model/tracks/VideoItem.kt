/*
 * Concrete SwipeVideoItem pairing a MediaTrack with optional aspect ratio and first-frame URL,
 * both defaulting to null.
 */
package se.norsazo.player.common.model.tracks

data class VideoItem(
    override val track: MediaTrack,
    override val aspectRatio: Float? = null,
    override val firstFrameUrl: String? = null
) : SwipeVideoItem()

/*
 * Base swipe item exposing a media track, an optional first-frame URL and an aspect ratio.
 */
package se.norsazo.player.common.model.tracks

abstract class SwipeVideoItem: SwipeItem {
    abstract val firstFrameUrl: String?
    abstract val track: MediaTrack
    abstract val aspectRatio: Float?
}

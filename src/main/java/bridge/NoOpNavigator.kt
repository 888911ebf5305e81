/*
 * Accepts all three listener calls and returns at once, so nothing opens and nothing is tracked.
 */
package bridge

import viewmodels.Clickable
import viewmodels.MediaModule
import viewmodels.VideoItem

internal class NoOpNavigator : EventListener {
    override fun addRoute(videoPlaylistId: String, videoItem: VideoItem) = Unit

    override fun setHandler(clickable: Clickable) = Unit

    override fun setCallback(mediaModule: MediaModule) = Unit
}

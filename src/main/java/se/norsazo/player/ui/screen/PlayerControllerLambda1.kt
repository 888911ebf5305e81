/*
 * Holds a composable that takes a Long position, a Float progress and a Thumbnail, and passes all
 * three unchanged, in that order, to ThumbnailView.
 */
package se.norsazo.player.ui.screen

import androidx.compose.runtime.Composable
import se.norsazo.player.common.model.tracks.Thumbnail
import se.norsazo.player.ui.widgets.ThumbnailView

internal val PlayerControllerLambda1: @Composable (Long, Float, Thumbnail) -> Unit = { position, progress, thumbnail ->
  ThumbnailView(
    position,
    progress,
    thumbnail,
  )
}

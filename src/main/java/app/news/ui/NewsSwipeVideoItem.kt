package app.news.ui

import Yb.b_2
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.SwipeVideoItem

/**
 * A news [SwipeVideoItem] that carries its items in full, collapsed and compact form.
 */
data class NewsSwipeVideoItem(
  override val track: MediaTrack.OnDemand,
  override val aspectRatio: Float,
  override val firstFrameUrl: String?,
  val shareUrl: String,
  val items: b_2,
  val itemsCollapsed: b_2,
  val itemsCompact: b_2,
  val helixCustomValues: List<*>?,
) : SwipeVideoItem()

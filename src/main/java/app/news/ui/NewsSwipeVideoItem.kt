package app.news.ui

import kotlinx.collections.immutable.ImmutableList
import viewmodels.CustomEventValue
import viewmodels.Item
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
  val items: ImmutableList<Item>,
  val itemsCollapsed: ImmutableList<Item>,
  val itemsCompact: ImmutableList<Item>,
  val helixCustomValues: List<CustomEventValue>?,
) : SwipeVideoItem()

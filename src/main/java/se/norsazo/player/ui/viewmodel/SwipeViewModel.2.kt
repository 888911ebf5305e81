package se.norsazo.player.ui.viewmodel

import se.norsazo.player.common.model.tracks.SwipeItem
import se.norsazo.player.common.model.tracks.SwipeVideoItem

/**
 * Only SwipeVideoItem entries are kept, so indices here do not match the source list.
 */
internal fun List<SwipeItem>.playableItems() = filterIsInstance<SwipeVideoItem>()

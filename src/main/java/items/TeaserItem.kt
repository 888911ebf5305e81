package items

import viewmodels.Item

/** One teaser of a feed list: an item of the content model. */
data class TeaserItem(val item: Item)

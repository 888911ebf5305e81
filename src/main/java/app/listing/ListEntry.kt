package app.listing

import viewmodels.Item

/** One entry of a natively drawn content list: an item of the response. */
data class ListEntry(val item: Item)

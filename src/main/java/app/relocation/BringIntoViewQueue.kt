package app.relocation

import app.collections.ItemVector

/**
 * The queue of bring-into-view requests that BringIntoViewRunner adds to; a cancelled request
 * leaves [items] through ActionHandler's kind 7, which names this type TypedDispatcher (the
 * first commit's TypedDispatcher is another merged class, without an items vector).
 */
interface BringIntoViewQueue {
    val items: ItemVector
}

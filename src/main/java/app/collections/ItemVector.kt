package app.collections

/** A vector of queued entries, as ActionHandler's kind 7 removes a cancelled one from it. */
interface ItemVector {
    fun remove(item: Any?): Boolean
}

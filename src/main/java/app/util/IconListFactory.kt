package app.util

import coroutines.KeyValue

/** Builds the icon tables of the icon registries. */
object IconListFactory {
    /** The map of the entries' keys to their values, in the order given. */
    @JvmStatic
    fun mapOf(entries: Array<KeyValue>): Map<String, Any?> = entries.associate { it.key to it.value }
}

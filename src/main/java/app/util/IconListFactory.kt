package app.util

import coroutines.KeyValue
import coroutines.Pair2

/** Builds the icon tables of the icon registries. */
object IconListFactory {
    /** The map of the entries' keys to their values, in the order given. */
    @JvmStatic
    fun mapOf(entries: Array<KeyValue>): Map<String, Any?> = entries.associate { it.key to it.value }

    /** The map of the pairs' first values to their second, in the order given. */
    @JvmStatic
    fun build(vararg pairs: Pair2): Map<String, Any?> = pairs.associate { it.first to it.second }
}

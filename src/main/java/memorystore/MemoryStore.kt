package memorystore

import storage.Storage

/**
 * [Storage] held in memory only, keeping at most [capacity] keys (the oldest goes first).
 */
class MemoryStore(private val capacity: Int) : Storage {
    private val values = LinkedHashMap<String, String?>()

    @Synchronized
    override fun getString(key: String): String? = values[key]

    @Synchronized
    override fun putString(key: String, value: String?) {
        values.remove(key)
        values[key] = value
        while (values.size > capacity) {
            values.remove(values.keys.first())
        }
    }

    @Synchronized
    override fun clear() {
        values.clear()
    }
}

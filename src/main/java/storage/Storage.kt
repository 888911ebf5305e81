package storage

/**
 * Key/value store the tracker keeps its client id and session in.
 */
interface Storage {
    fun getString(key: String): String?

    fun putString(key: String, value: String?)

    fun clear()
}

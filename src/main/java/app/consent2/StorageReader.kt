package app.consent2

/** The persistent store under [DiskCache]: string values by key. */
interface StorageReader {
    suspend fun get(key: String): String?

    suspend fun set(key: String, value: String)

    suspend fun delete(key: String)
}

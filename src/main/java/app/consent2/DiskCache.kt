package app.consent2

import app.lookup.ResourceLookup
import app.ui3.Checks
import logging.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

/**
 * Layers: memory cache + persistent storage
 */
class DiskCache(
    private val storage: StorageReader,
    private val logger: Logger,
) : ResourceLookup {

    // Memory cache
    private val memoryCache = mutableMapOf<String, String>()

    // Emits a key when its value changes
    private val changeEvents =
            MutableSharedFlow<String>(
                    replay = 0,
            )

    // Watch changes for a specific key.
    // Emits the current value first, then again after each change.
    override fun find(key: String): Flow<String?> =
            changeEvents
                    .filter { it == key }
                    .map { key } // discard the key value itself
                    .onStart { emit(key) } // immediately trigger a read
                    .transform { k ->
                        // Memory first, then persistent storage
                        emit(awaitResource(k))
                    }

    // Remove a key from all caches and notify listeners
    override suspend fun fetch(key: String) {
        safeWrite(shouldLog = true) { storage.delete(key) }
        // Runs even if the storage delete failed; that failure is only logged.
        memoryCache.remove(key)
        // Emitted last, since find() collectors reread the key and must see it gone.
        changeEvents.emit(key)
    }

    // Read:
    // Memory >> Storage
    override suspend fun awaitResource(key: String): String? {
        memoryCache[key]?.let {
            return it
        }

        // Read failures go unlogged and return null, like a missing key.
        return safeWrite(shouldLog = false) { storage.get(key) }
    }

    // Store pair (key:value) and notify listeners
    override suspend fun fetchPair(key: String, value: String) {
        safeWrite(shouldLog = true) { storage.set(key, value) }
        // Cached even if the storage write failed, so reads here still see it.
        memoryCache[key] = value
        // Comes after the cache update, so collectors rereading the key get the new value.
        changeEvents.emit(key)
    }

    // ---------------------------------------------------------
    // Private Utilities
    // ---------------------------------------------------------

    // Runs a storage operation, returns result or null on error
    private suspend inline fun <T> safeWrite(
            shouldLog: Boolean,
            block: () -> T,
    ): T? {
        val result = runCatching { block() }

        // Rethrow cancellation; otherwise runCatching would swallow it and the coroutine would
        // continue.
        if (result.isFailure && result.exceptionOrNull() is CancellationException) {
            throw result.exceptionOrNull()!!
        }

        result.exceptionOrNull()?.let {
            if (shouldLog) {
                Checks.logDebug(logger, "Failed to write to storage ${it.message}", LogLevel.ERROR)
            }
        }

        return result.getOrNull()
    }
}

/*
 * Keeps an optional local player and cast player, picks the cast player while its session is
 * available, and runs callers' blocks against that choice on the main thread. use suspends to
 * switch there, while useBlocking runs inline on the main thread or blocks the caller until done.
 * destroy releases the cast player first, then the local one, clearing each field.
 */
package se.norsazo.player

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class PlayerHolder {
    var exoPlayer: CompositeExoPlayer? = null
    var castPlayer: CompositeCastPlayer? = null

    /**
     * Null only when no cast session applies and exoPlayer is null.
     */
    private val player: CompositePlayer?
        get() = castPlayer.takeIf { it?.isCastSessionAvailable == true } ?: exoPlayer

    private val isMainThread: Boolean
        get() = Thread.currentThread() == Looper.getMainLooper().thread

    // Runs the block directly when on the main thread, otherwise blocks until it has run there.
    private fun <R> runOnMainThread(player: CompositePlayer, block: (CompositePlayer) -> R): R =
        when (isMainThread) {
            true -> block(player)
            false -> runBlocking(Dispatchers.Main) {
                block(player)
            }
        }

    suspend fun <R> use(block: suspend (CompositePlayer) -> R): R? = player
        ?.let { player -> withContext(Dispatchers.Main) { block(player) } }

    /**
     * Returns null, without running block, when no player is selected.
     */
    fun <R> useBlocking(block: (CompositePlayer) -> R): R? =
        player
            ?.let { player ->
                runOnMainThread(player, block)
            }

    fun isCasting() = player is CompositeCastPlayer

    fun destroy() {
        castPlayer?.let {
            runOnMainThread(it) { _ ->
                castPlayer?.destroy()
                castPlayer = null
            }
        }
        exoPlayer?.let {
            runOnMainThread(it) { _ ->
                exoPlayer?.destroy()
                exoPlayer = null
            }
        }
    }
}

/*
 * Keeps a sliding window of SwipePlayerController instances keyed by track position, so the pages
 * around the current one already have a player with its track preloaded. Controllers are freed
 * into availablePlayerQueue when the window moves and are taken again for newly entered positions.
 * Tracks are held by a shared PreloadManager, and each change to the players map emits a cloned
 * snapshot on state. setTracks or goToPlayer place the window first; nextPlayer and previousPlayer
 * then shift it one page at a time, and play starts the chosen position.
 */
package se.norsazo.player

import android.content.Context
import android.util.SparseArray
import androidx.core.util.forEach
import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.state.VideoDimension
import se.norsazo.player.common.model.tracks.SwipeVideoItem
import se.norsazo.player.settings.PlayerManagerSettings

class PlayerPool(
    private val getPlayerSettings: () -> PlayerManagerSettings,
    context: Context,
    val numberOfPlayers: Int = NUMBER_OF_PLAYERS
) {
    /**
     * Property initializers and init blocks run in order, so this check fails before
     * PreloadManager is built from the settings.
     */
    init {
        validateNumberOfPlayers(numberOfPlayers)
    }

    private val preloadManager = PreloadManager(getPlayerSettings.invoke(), context)

    /**
     * Controllers released from the window wait here for reuse. Only releasePlayer adds to it, so
     * it starts empty.
     */
    private val availablePlayerQueue: Queue<SwipePlayerController> = LinkedList()
    private val players: SparseArray<SwipePlayerController> = SparseArray()
    /**
     * With DROP_OLDEST and a replay buffer, tryEmit does not fail or suspend. New collectors get
     * at most the last three snapshots.
     */
    private val _state = MutableSharedFlow<SparseArray<SwipePlayerController>>(
        replay = 3,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val state: SharedFlow<SparseArray<SwipePlayerController>> = _state.asSharedFlow()

    /**
     * Replaced on each setTracks and sent with every play call as analytics event values.
     */
    private var customEventValues = mutableSetOf<EventValue>()

    /**
     * For 5 players: previous = (5-1)/2 = 2 and next = 4-2 = 2. For 4 players: previous 1, next 2,
     * so an even count leans forward.
     */
    private val previousWindowSize: Int
    private val nextWindowSize: Int

    init {
        previousWindowSize = calculatePreviousWindowSize(numberOfPlayers)
        nextWindowSize = calculateNextWindowSize(numberOfPlayers)
    }


    /**
     * Create a player at the given position.
     * Prefer to use `goToPlayer(position)` in the intended use case.
     */
    fun createPlayer(
        position: Int,
        createPlayer: (PreloadManager) -> SwipePlayerController
    ): SwipePlayerController {
        // The caller's factory gets the shared preloadManager. SparseArray.put replaces any
        // controller already stored at that position.
        return createPlayerAndEmit(position) {
            createPlayer.invoke(preloadManager)
        }
    }

    private fun createPlayerAndEmit(
        position: Int,
        createPlayer: () -> SwipePlayerController
    ): SwipePlayerController {
        return createPlayer()
            .also { players.put(position, it) }
            .also { _state.tryEmit(players.clone()) }
    }

    /**
     * Reads settings anew on each call. The controller is not put into players or the queue.
     */
    fun createPlayerInternal(): SwipePlayerController = SwipePlayerController(
        ShortFormPlayerManager(
            getPlayerSettings.invoke(),
            preloadManager
        )
    )

    fun createFromTo(startIndex: Int, trackSize: Int): Pair<Int, Int> =
        Companion.createFromTo(startIndex, trackSize, numberOfPlayers)

    fun getPlayer(currentPage: Int): SwipePlayerController? =
        players[currentPage]

    fun goToPlayer(page: Int) {
        val tracksSize = trackListSize()

        // When all tracks fit in the pool, the window already covers every position, so nothing
        // moves.
        if (tracksSize > numberOfPlayers) {
            val (from, to) = createFromTo(
                startIndex = page,
                trackSize = tracksSize
            )

            // Releasing first fills the queue, so the loop below has controllers to place in the
            // new empty slots.
            releasePlayersOutside(from, to)

            for (i in from..to) {
                if (players[i] == null) {
                    reArrangePlayer(
                        position = i,
                        callback = { controller ->
                            preloadManager.getMediaTrack(i)?.let { mediaTrack ->
                                controller.preload(mediaTrack)
                            }
                        }
                    )
                }
            }
        }
    }

    fun previousPlayer(page: Int) {
        handlePlayerNavigation(page, isPrevious = true)
    }

    fun nextPlayer(page: Int) {
        handlePlayerNavigation(page, isPrevious = false)
    }

    /**
     * Replays the controller's current media item from the start. This does nothing when no
     * controller holds the index.
     */
    fun retry(index: Int) {
        val controller = getPlayer(index)
        controller?.playMediaSource(
            mediaItem = controller.playerState.value.currentMediaItem()
        )
        controller?.resetToStart(true)
        controller?.resume()
    }

    /**
     * Moving next to page 5 with 5 players: release index 5-3 = 2 and preload index 5+2 = 7.
     * Moving back to page 5: release 8, preload 3.
     */
    private fun handlePlayerNavigation(page: Int, isPrevious: Boolean) {
        val fromIndex = getReleaseIndex(page, isPrevious)
        val toIndex = getPreloadIndex(page, isPrevious)

        // The freed controller goes to the queue, so the reArrangePlayer call below can reuse it
        // for toIndex.
        if (shouldRelease(page, isPrevious)) {
            releasePlayer(fromIndex)
        }

        val currentPlayerSize = trackListSize()
        // Keeps the preload index within 0 until the track count. If no release happened and the
        // queue is empty, nothing is placed.
        val isIndexValid = if (isPrevious) toIndex >= 0 else toIndex < currentPlayerSize

        if (isIndexValid) {
            reArrangePlayer(toIndex) { controller ->
                preloadManager.getMediaTrack(toIndex)?.let { mediaTrack ->
                    controller.preload(mediaTrack)
                }
            }
        }
    }

    fun play(position: Int) {
        // Pauses every other position before playback starts, so only one controller plays.
        pauseAllPlayers(position)
        players[position]?.let { controller ->
            preloadManager.setPlayingIndex(position)
            preloadManager.getMediaTrack(position)?.let { mediaTrack ->
                controller.playMediaSource(
                    mediaItem = mediaTrack,
                    playItemWhenReady = true,
                    analyticsEventValues = customEventValues.toList()
                )
            }
        }
        // Emits even when no controller holds the position.
        _state.tryEmit(players.clone())
    }

    /**
     * Copies in key order, so append only adds at the end. The controllers themselves are shared,
     * not copied.
     */
    fun allPlayers(): SparseArray<SwipePlayerController> = SparseArray<SwipePlayerController>(
        players.size()
    ).also { clone ->
        for (i in 0 until players.size()) {
            clone.append(players.keyAt(i), players.valueAt(i))
        }
    }

    fun setTracks(
        tracks: List<SwipeVideoItem>,
        customEventValues: List<EventValue>?,
        startIndex: Int
    ) {
        // A null list clears the values rather than keeping the previous ones.
        this.customEventValues = customEventValues?.toMutableSet() ?: mutableSetOf()

        createFromTo(
            startIndex = startIndex,
            trackSize = tracks.size
        ).let { (from, to) ->

            preloadManager.setTracks(tracks.map { it.track })

            // With an empty queue no controller is placed. Preloading goes through getPlayer, so a
            // position that already holds a controller also gets its new track.
            for (position in from..to) {
                reArrangePlayer(position) { }
                getPlayer(position)?.let {
                    preloadManager.getMediaTrack(position)?.let { mediaTrack ->
                        it.preload(mediaTrack)
                    }
                }
            }
        }
    }

    fun trackListSize(): Int = preloadManager.currentTracks().size

    fun setCustomEventValue(value: EventValue, sync: Boolean = false) {
        // Removing first replaces an equal element with the new instance and moves it to the end
        // of the set's order.
        customEventValues.remove(value)
        customEventValues.add(value)

        // Without sync, the new values reach players only on their next play call.
        if(sync) {
            players.forEach { _, contoller ->
                contoller.player.setAnalyticsSettings(customEventValues = customEventValues.toList())
            }
        }
    }

    fun setPlayerSettings(
        autoPlay: Boolean? = null,
        playbackSpeed: Float? = null,
        forceLowestBitrate: Boolean? = null,
        volume: Float? = null,
        mute: Boolean? = null,
        videoDimension: VideoDimension? = null,
        seekForwardIncrement: Long? = null,
        seekBackwardIncrement: Long? = null,
        region: String? = null,
        compatibilityMode: Boolean? = null,
        repeatMode: Int? = null
    ) {
        // Only controllers in the window get the settings. Controllers waiting in
        // availablePlayerQueue are not updated.
        players.forEach { _, value ->
            value.setPlayerSettings(
                autoPlay = autoPlay,
                playbackSpeed = playbackSpeed,
                forceLowestBitrate = forceLowestBitrate,
                volume = volume,
                mute = mute,
                videoDimension = videoDimension,
                seekForwardIncrement = seekForwardIncrement,
                seekBackwardIncrement = seekBackwardIncrement,
                region = region,
                compatibilityMode = compatibilityMode,
                repeatMode = repeatMode
            )
        }
    }

    /**
     * Afterwards both the map and the queue are empty, so reArrangePlayer places nothing until
     * controllers come back to the queue.
     */
    fun reset() {
        synchronized(players) {
            for (i in 0 until players.size()) {
                players.valueAt(i)?.resetAndClear()
            }

            availablePlayerQueue.forEach { it.resetAndClear() }

            players.clear()
            availablePlayerQueue.clear()
            preloadManager.reset()
            _state.tryEmit(players.clone())
        }
    }

    private fun pauseAllPlayers(keepPlayingPosition: Int) {
        for (i in 0 until players.size()) {
            val position = players.keyAt(i)

            if (position != keepPlayingPosition) {
                players.valueAt(i)?.pause()
            }
        }
    }

    /**
     * Takes the oldest freed controller for position, emits the new map, and only then runs
     * callback. With an empty queue, callback never runs.
     */
    private fun reArrangePlayer(
        position: Int,
        callback: (SwipePlayerController) -> Unit
    ) {
        synchronized(players) {
            if (availablePlayerQueue.isNotEmpty()) {
                availablePlayerQueue.remove()
                    .also { players.put(position, it) }
                    .also { _state.tryEmit(players.clone()) }
                    .also(callback)
            }
        }
    }

    /**
     * Resets the controller, returns it to the queue and drops the load callback for the track at
     * that position. It still removes the key and emits when no controller was there.
     */
    private fun releasePlayer(position: Int) {
        synchronized(players) {
            val controller = players[position]

            controller?.resetAndClear()

            controller?.let { availablePlayerQueue.add(it) }?.also {
                preloadManager.getMediaTrack(position)?.let {
                    preloadManager.removeCallbackForVideoLoad(it.svtId)
                }
            }

            players.remove(position)
            _state.tryEmit(players.clone())
        }
    }

    /**
     * Keys are collected first because releasePlayer removes entries, which would shift the
     * SparseArray indices during the loop.
     */
    private fun releasePlayersOutside(from: Int, to: Int) {
        val playersToRemove = mutableListOf<Int>()
        synchronized(players) {
            for (i in 0 until players.size()) {
                val key = players.keyAt(i)
                if (from > key || key > to) {
                    playersToRemove.add(key)
                }
            }
        }

        for (player in playersToRemove) {
            releasePlayer(player)
        }
    }

    private fun getPreloadIndex(page: Int, isPrevious: Boolean): Int =
        if (isPrevious) page - previousWindowSize else page + nextWindowSize

    /**
     * Lies one beyond the window on the side being left, so the count stays at previous + 1 +
     * next.
     */
    private fun getReleaseIndex(page: Int, isPrevious: Boolean): Int =
        if (isPrevious) page + nextWindowSize + 1 else page - previousWindowSize - 1

    /**
     * Releases only when the window really shifts, and only if the preload slot is still empty, so
     * repeated calls for one page free no more than one controller.
     */
    private fun shouldRelease(page: Int, isPrevious: Boolean): Boolean {
        val size = trackListSize()
        return when {
            // Near either end the window is pinned by createFromTo. For 10 tracks and 5 players,
            // pages 0–1 and 8–9 release nothing.
            page < previousWindowSize -> false
            page >= size - nextWindowSize -> false
            size <= numberOfPlayers -> false
            else -> {
                val preloadIndex = getPreloadIndex(page, isPrevious)
                players.get(preloadIndex, null) == null
            }
        }
    }

    companion object {
        const val MINIMUM_NUMBER_OF_PLAYERS = 3
        const val PRELOAD_WINDOW_SIZE = 2
        const val RELEASE_WINDOW_SIZE = 3
        const val NUMBER_OF_PLAYERS = 5

        fun createFromTo(
            startIndex: Int,
            trackSize: Int,
            numberOfPlayers: Int = NUMBER_OF_PLAYERS
        ): Pair<Int, Int> {
            validateNumberOfPlayers(numberOfPlayers)

            // The pair (0, -1) makes from..to loops empty.
            if (trackSize <= 0) return Pair(0, -1)
            if (trackSize <= numberOfPlayers) return Pair(0, trackSize - 1)

            val validStartIndex = startIndex.coerceIn(0, trackSize - 1)
            val previousSize = calculatePreviousWindowSize(numberOfPlayers)
            // For 10 tracks, 5 players and start 8: from = 6 coerced to at most 5, so the result
            // is (5, 9). Start 0 gives -2 coerced to 0, so (0, 4).
            val from = (validStartIndex - previousSize).coerceIn(0, trackSize - numberOfPlayers)
            val to = from + numberOfPlayers - 1

            return Pair(from, to)
        }

        private fun calculatePreviousWindowSize(numberOfPlayers: Int): Int =
            (numberOfPlayers - 1) / 2

        private fun calculateNextWindowSize(numberOfPlayers: Int): Int =
            numberOfPlayers - 1 - calculatePreviousWindowSize(numberOfPlayers)

        /**
         * Fewer than three players would leave a window side with no slot.
         */
        private fun validateNumberOfPlayers(numberOfPlayers: Int) {
            require(numberOfPlayers >= MINIMUM_NUMBER_OF_PLAYERS) {
                "numberOfPlayers must be at least $MINIMUM_NUMBER_OF_PLAYERS"
            }
        }
    }
}

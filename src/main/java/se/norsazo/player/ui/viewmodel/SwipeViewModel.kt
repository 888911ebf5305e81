/*
 * Drives a swipe feed of video players. It keeps the visible page inside a state flow, turns
 * Compose pager page changes into calls on a PlayerPool, and keeps scrub overlay state in a
 * separate flow. `initialize` must run before any call that touches `playerPool`, and
 * `setPagerState` must run before `canGoToNextPage` or `goToNextPage`, because both fields are
 * lateinit. `setTracks` resets the pool, then creates and attaches players around the start page.
 * It suspends until each of them reports attached, and only then hands over the tracks and starts
 * playback.
 */
package se.norsazo.player.ui.viewmodel

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import se.norsazo.player.PlayerPool
import se.norsazo.player.PreloadManager
import se.norsazo.player.SwipePlayerController
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.tracks.SwipeItem
import se.norsazo.player.settings.PlayerManagerSettings
import se.norsazo.player.ui.viewmodel.SwipeViewState.Loading
import se.norsazo.player.ui.viewmodel.SwipeViewState.SwipeState
import se.norsazo.player.common.model.tracks.SwipeVideoItem

@Stable
open class SwipeViewModel : ViewModel() {
    /**
     * Emits when any attached player reports `QueueFinished`. With no replay buffer, an emission
     * made while nothing collects is lost.
     */
    private val _scrollToNextPage = MutableSharedFlow<Unit>()
    val scrollToNextPage = _scrollToNextPage.asSharedFlow()

    private val _state = MutableStateFlow<SwipeViewState>(Loading())
    val state = _state.asStateFlow()

    private val _viewState = MutableStateFlow(OverlayState())
    val overlayState = _viewState.asStateFlow()

    private var _initialIndex: Int = 0
    val initialIndex get() = _initialIndex


    lateinit var _pagerState: PagerState
    lateinit var playerPool: PlayerPool

    /**
     * Backed by `_state`, so the page is part of the emitted view state rather than a separate
     * field.
     */
    var currentPage: Int
        get() = _state.value.currentPage
        set(value) {
            _state.update {
                it.copyWithPage(value)
            }
        }

    fun trackListSize() = playerPool.trackListSize()

    open fun setPagerState(pagerState: PagerState) {
        _pagerState = pagerState

        // Seeded before collection starts, so the pager's first emission matches `currentPage` and
        // is ignored by the check below.
        currentPage = pagerState.currentPage

        viewModelScope.launch {
            // `distinctUntilChanged` drops repeated pages, and the inequality check skips pages
            // already recorded by other paths.
            snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collectLatest { page ->
                if (page != currentPage) onPageChanged(page)
            }
        }
    }

    open fun loadPlaylist(context: Context) {
        throw NotImplementedError("loadPlaylist not implemented")
    }

    open val playerSettings: PlayerManagerSettings
        get() = throw NotImplementedError("getPlayerSettings not implemented")

    /**
     * True unless the current page is the last one; for example, with `pageCount` 5 and
     * `currentPage` 4 it is false.
     */
    fun canGoToNextPage(): Boolean = _pagerState.pageCount - 1 != currentPage

    fun goToNextPage(scope: CoroutineScope) {
        scope.launch {
            // The check runs inside the launched coroutine, so it sees the page at the moment the
            // scroll starts.
            if (canGoToNextPage()) _pagerState.animateScrollToPage(currentPage + 1)
        }
    }

    open fun onPageChanged(page: Int) {
        // The page difference picks the move. For example, from page 3, page 2 steps back, page 4
        // steps forward, and page 7 is a jump handled by `goToPlayer`.
        when (page - currentPage) {
            -1 -> previousVideo(page)
            1 -> nextPlayer(page)

            0 -> {}

            else -> playerPool.goToPlayer(page)
        }

        // Runs before `currentPage` is updated, so `nextPlayer` and `previousVideo` above still
        // see the page being left.
        playerPool.play(page)
        currentPage = page
    }

    open fun onPause() {
        playerPool.getPlayer(currentPage)?.pause()
    }

    open fun resumePlay() {
        playerPool.getPlayer(currentPage)?.resume()
    }

    /**
     * False when no player exists for the page or its state is null.
     */
    open fun isPlaying(): Boolean = playerPool.getPlayer(currentPage)?.playerState?.value?.isPlaying == true

    private fun nextPlayer(page: Int) {
        playerPool.nextPlayer(page)

        // Resets the player of the page being left, which sits directly before the new page.
        if (currentPage == page - 1) {
            playerPool.getPlayer(currentPage)?.resetToStart(false)
        }
    }

    private fun previousVideo(page: Int) {
        playerPool.previousPlayer(page)

        // Resets the player of the page being left, which sits directly after the new page.
        if (currentPage == page + 1) {
            playerPool.getPlayer(currentPage)?.resetToStart(true)
        }
    }

    /**
     * Sets the track list for the swipe feed.
     *
     * Resets the player pool, creates players around [startIndex] and waits for them,
     * hands the playable items to the pool and starts playback at [startIndex].
     *
     * @param context used when attaching the created players
     * @param startIndex the page to focus in the swipe feed
     * @param tracks the list of swipe items to play
     * @param customEventValues optional custom analytics values
     */
    suspend fun setTracks(
        context: Context,
        startIndex: Int,
        tracks: List<SwipeItem>,
        customEventValues: List<EventValue>? = null
    ) {
        _initialIndex = startIndex
        // Only video items reach the pool, while the view state below keeps the full track list.
        val playableItems = tracks.playableItems()

        playerPool.reset()

        // Suspends until every player in the created range has reported attached.
        createPlayers(context, startIndex, playableItems.size)

        playerPool.setTracks(playableItems, customEventValues, startIndex = startIndex)

        _state.value = SwipeState(tracks, startIndex)

        playerPool.play(startIndex)
    }


    open fun onExit() {
        playerPool.getPlayer(currentPage)?.exit()
    }

    fun onError() {
        _state.value = SwipeViewState.Error(currentPage = currentPage)
    }

    fun onLoad() {
        _state.value = Loading(currentPage)
    }

    fun retry() {
        playerPool.retry(currentPage)
    }

    fun onScrubStart(positionMs: Long) {
        // Start and move produce the same state; stop below clears the flag but keeps the last
        // position.
        _viewState.value = OverlayState(isScrubbing = true, scrubbingPosition = positionMs)
    }

    fun onScrubMove(positionMs: Long) {
        _viewState.value = OverlayState(isScrubbing = true, scrubbingPosition = positionMs)
    }

    fun onScrubStop(positionMs: Long) {
        _viewState.value = OverlayState(isScrubbing = false, scrubbingPosition = positionMs)
    }

    fun initialize(context: Context, numberOfPlayers: Int = 5) {
        // Settings are passed as a lambda, so `playerSettings`, which throws unless overridden, is
        // read only when the pool asks for it.
        playerPool = PlayerPool(
            { playerSettings },
            context = context,
            numberOfPlayers = numberOfPlayers
        )
    }

    private suspend fun createPlayers(context: Context, initialPage: Int, dataSize: Int) {
        // `rangeTo` makes both ends inclusive; for example, the pair (2, 4) creates players for
        // pages 2, 3 and 4.
        val pair = playerPool.createFromTo(initialPage, dataSize)
        val iterator = pair.first.rangeTo(pair.second).iterator()
        val jobs = mutableListOf<Deferred<Unit>>()

        while (iterator.hasNext()) {
            // One deferred per player, completed from its `onAttached` callback.
            val deferred = CompletableDeferred<Unit>()

            playerPool.createPlayer(iterator.next(), ::createPlayer)
                .attach(
                    viewModelScope,
                    context,
                    onAttached = { deferred.complete(Unit) },
                    onDetached = {},
                    onEvent = { event ->
                        if (event is Event.QueueFinished) {
                            // `emit` suspends, so it is launched from the non-suspending event
                            // callback.
                            viewModelScope.launch {
                                _scrollToNextPage.emit(Unit)
                            }
                        }
                    },
                )

            jobs.add(viewModelScope.async { deferred.await() })
        }

        // If any player never attaches, this wait and `setTracks` do not return.
        jobs.awaitAll()
    }

    /**
     * Open factory that `createPlayers` passes to the pool by reference.
     */
    open fun createPlayer(preloadManager: PreloadManager): SwipePlayerController =
        playerPool.createPlayerInternal()
}

/**
 * Keeps only `SwipeVideoItem` entries, in their original order.
 */
internal fun List<SwipeItem>.playableItems() = filterIsInstance<SwipeVideoItem>()

/*
 * Drives the news swipe feed. loadPlaylist starts fetchPlaylist on the IO dispatcher, guarded by
 * the loading and playlistLoaded flags, and the fetched videos go to the base swipe player.
 * setPagerState starts the collector that feeds onPageChanged. onPageChanged pushes each page's
 * helix values to the player pool and moves the current-page flag inside mutableViewState, the
 * per-page toggle state that the UI reads.
 */
package app.news.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.viewModelScope
import app.support.ComposeInternalUtils.toEventValues
import com.nielsen.app.sdk.AppSdk
import app.feeds.VideoRepository
import app.settings.PreferenceManager
import app.tracking.EventSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import se.norsazo.player.PreloadManager
import se.norsazo.player.ShortFormPlayerManager
import se.norsazo.player.SwipePlayerController
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.settings.AnalyticsSettings
import se.norsazo.player.settings.ApiEnvironment
import se.norsazo.player.settings.DittoEnvironment
import se.norsazo.player.settings.LoadControlSettings
import se.norsazo.player.settings.PlaybackParameterSettings
import se.norsazo.player.settings.PlayerManagerSettings
import se.norsazo.player.ui.viewmodel.SwipeViewModel
import se.norsazo.player.ui.viewmodel.SwipeViewState
import viewmodels.Margin

class SwipeFeedViewModel(
    context: Context,
    internal val videoPlaylistRepository: VideoRepository,
    private val preferenceManager: PreferenceManager,
    private val analytics: EventSink,
    private val sessionStore: AppSdk,
    internal val sectionId: String?,
    internal val sectionSlug: String?,
    internal val playlistSlug: String?,
    internal val playlistId: String?,
) : SwipeViewModel() {
    /**
     * Set by loadPlaylist and cleared by fetchPlaylist; while it is true, loadPlaylist and
     * retryLoad do nothing.
     */
    var loading = false
    var playlistLoaded = false
    var playlistInfo: Margin? = null
    internal var pagerState: PagerState? = null
    /**
     * Maps a page index to its item state; a page without an entry reads as a default ItemState
     * through videoStateAt.
     */
    internal val mutableViewState = MutableStateFlow(ViewState(0, emptyMap()))
    val viewState = mutableViewState.asStateFlow()

    init {
        initialize(context)
        playerPool
            .setCustomEventValue(
                EventValue(
                    "autoplayNextSetting",
                    preferenceManager.autoplayNextVideo.toString(),
                ),
                true,
            )
    }

    override fun createPlayer(preloadManager: PreloadManager): SwipePlayerController =
        SwipePlayerController(
            ShortFormPlayerManager(
                playerSettings,
                preloadManager,
            ),
        )

    fun videoStateAt(index: Int): ItemState = mutableViewState.value.videoStates[index] ?: ItemState()

    /**
     * A settled sheet value of the swipe screen: a sheet closed on an active page toggles that
     * page back, as MultiCollector's kind 2 does for the sheet's snapshot flow.
     */
    fun onSheetValueChanged(value: SheetPosition) {
        if (value == SheetPosition.Closed && videoStateAt(mutableViewState.value.currentPage).isActive) {
            toggleCurrentPageVideo()
        }
    }

    /**
     * Clears playlistLoaded so that loadPlaylist's guard lets a second fetch through; if a load is
     * already running, this does nothing.
     */
    fun retryLoad(context: Context) {
        if (loading) return
        playlistLoaded = false
        loadPlaylist(context)
    }

    /**
     * Built anew on every read; a single preference flag picks production for both environments
     * when it is default, and stage otherwise.
     */
    override val playerSettings: PlayerManagerSettings get() {
        val environment = if (preferenceManager.isPlayerEnvTagDefault) DittoEnvironment.production else DittoEnvironment.stage
        val apiEnvironment = if (preferenceManager.isPlayerEnvTagDefault) ApiEnvironment.production else ApiEnvironment.stage

        return PlayerManagerSettings
            .Builder()
            .setPlaybackParameters(
                PlaybackParameterSettings(
                    autoPlay = false,
                    repeatMode = 1,
                    dittoEnvironment = environment,
                    apiEnvironment = apiEnvironment,
                    videoApiUserAgent = "Sample-Mobile-Player",
                ),
            )
            .setAnalyticsSettings(
                AnalyticsSettings(),
            )
            .setLoadControlSettings(
                LoadControlSettings(
                    minBufferMs = BUFFER_SECONDS_MIN,
                    maxBufferMs = BUFFER_SECONDS_MAX,
                    bufferForPlaybackMs = BUFFER_AFTER_SEEK_MIN,
                    bufferForPlaybackAfterRebufferMs = BUFFER_AFTER_SEEK_MAX,
                    allocatorTrimOnReset = true,
                    prioritizeTimeOverSizeThresholds = true,
                ),
            ).build()
    }

    /**
     * Flips the enabled flag of the current page and passes true as the second ItemState argument;
     * a page with no entry starts from the default state, so the first toggle inverts that
     * default.
     */
    fun toggleCurrentPageVideo() {
        val currentPage = mutableViewState.value.currentPage
        val currentState = videoStateAt(currentPage)
        val videoStates = mutableViewState.value.videoStates.toMutableMap()
        videoStates[currentPage] = ItemState(!currentState.enabled, true)
        mutableViewState.update { it.copy(videoStates = videoStates) }
    }

    /**
     * Returns early when no id or slug is given, or when a load has already finished or is still
     * running; otherwise it marks loading and runs fetchPlaylist off the main thread.
     */
    override fun loadPlaylist(context: Context) {
        if (sectionId == null && playlistSlug == null && playlistId == null) return
        if (playlistLoaded || loading) return
        loading = true
        onLoad()
        viewModelScope.launch(Dispatchers.IO) {
            fetchPlaylist(context)
        }
    }

    /**
     * Example: moving from page 2, whose state is enabled, to page 3 drops the entry for page 2,
     * keeps any state already stored for page 3, sets its currentPageEnabled, and publishes
     * ViewState(3, ...). A page that is not enabled keeps its entry when the user leaves it.
     */
    override fun onPageChanged(page: Int) {
        // Helix values are pushed only when the state is a SwipeState whose item at this page is a
        // NewsSwipeVideoItem; otherwise nothing is sent before the base class handles the page.
        val viewState = state.value
        val swipeViewState = viewState as? SwipeViewState.SwipeState
        (swipeViewState?.mediaItems?.getOrNull(page) as? NewsSwipeVideoItem)?.helixCustomValues?.toEventValues()?.forEach {
            playerPool.setCustomEventValue(it)
        }

        super.onPageChanged(page)
        val currentPage = mutableViewState.value.currentPage
        val currentPageState = videoStateAt(currentPage)
        val videoStates = mutableViewState.value.videoStates.toMutableMap()
        if (currentPageState.enabled) {
            videoStates.remove(currentPage)
        }
        val pageState = videoStates[page] ?: ItemState()
        videoStates[page] = pageState.copy(currentPageEnabled = true)
        mutableViewState.update { ViewState(page, videoStates) }
    }

    /**
     * Resets the view state to the pager's page with no stored item states, then starts collecting
     * page changes in viewModelScope, where the collector runs until that scope ends.
     */
    override fun setPagerState(pagerState: PagerState) {
        super.setPagerState(pagerState)
        this.pagerState = pagerState
        mutableViewState.value =
            ViewState(
                currentPage = pagerState.currentPage,
            )

        viewModelScope.launch {
            collectCurrentPage(pagerState)
        }
    }

    companion object {
        /**
         * Passed to the load control as millisecond values: playback needs 1500, or 2000 after a
         * rebuffer, within a buffer of 2000 to 5000.
         */
        private const val BUFFER_AFTER_SEEK_MIN = 1500
        private const val BUFFER_AFTER_SEEK_MAX = 2000
        private const val BUFFER_SECONDS_MIN = 2000
        private const val BUFFER_SECONDS_MAX = 5000
    }
}

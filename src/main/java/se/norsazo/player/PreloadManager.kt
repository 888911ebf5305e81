/*
 * Wraps a Media3 DefaultPreloadManager that preloads tracks ranked by their position in a list,
 * and hands the same load control, media source factory, bandwidth meter and renderers factory to
 * the player made through createExoPlayer. The track list and playing index sit in one
 * MutableStateFlow, and per-svtId callbacks sit in another; both are changed through
 * compare-and-set loops. setTracks must run before preload(), which only adds tracks already in
 * the list, and setPlayingIndex drives the ranking read by DefaultPreloadControl. When the video
 * lookup returns data for a track, the track is rewritten in state, re-added if it gained DRM, and
 * its callback is told; preload completion and errors reach the same callbacks by media id.
 */
package se.norsazo.player

import androidx.media3.common.MediaItem

import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.LoadControl

import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl

import android.content.Context

import androidx.media3.exoplayer.ExoPlayer

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import kotlin.math.abs

import kotlinx.coroutines.flow.MutableStateFlow

import se.norsazo.player.common.model.state.CurrentItemSettings
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.service.FormatFilterService
import se.norsazo.player.service.VideoReferenceService
import se.norsazo.player.settings.createLoadControl
import se.norsazo.player.settings.createApiClient
import se.norsazo.player.settings.createMediaSourceFactory
import se.norsazo.player.settings.updateMediaFromVideo
import se.norsazo.player.settings.getSettingsState
import se.norsazo.player.settings.PlayerManagerSettings
import se.norsazo.player.util.deviceName
import se.norsazo.player.util.toMediaItem

class PreloadManager(
    private val playerSettings: PlayerManagerSettings,
    context: Context,
) {
    /**
     * Built from a mutable copy of the blacklisted codecs and shared with the video lookup service
     * below.
     */
    private val formatFilterService = FormatFilterService(
        playerSettings.playbackParameters.blacklistCodecs.toMutableSet(),
    )

    /**
     * An index of -1 means nothing is playing; reset() returns to this same empty state.
     */
    private val _state = MutableStateFlow(TracksState(currentPlayingIndex = -1, tracks = emptyList()))
    /**
     * Keyed by svtId, while the preload listener looks up by MediaItem.mediaId, so a callback
     * fires only when those two values match.
     */
    private val _videoLoadedState = MutableStateFlow<Map<String, OnVideoLoadedCallback>>(emptyMap())

    private val preloadManagerBuilder: DefaultPreloadManager.Builder
    private val preloadManager: DefaultPreloadManager

    init {
        val renderersFactory = DefaultRenderersFactory(context)
        val defaultLoadControl: LoadControl = createLoadControl(playerSettings.loadControlSettings)

        val apiClient = createApiClient(
            playerSettings.playbackParameters.apiEnvironment,
            playerSettings.playbackParameters.videoApiUserAgent,
        )
        val mediaSourceFactory = createMediaSourceFactory(
            VideoReferenceService(
                context.deviceName(),
                apiClient,
                playerSettings.playbackParameters.manifestPriorityList,
                formatFilterService,
                playerSettings.playbackParameters.dittoEnvironment,
            ) { svtId, video ->
                val index = _state.value.tracks.indexOfFirst { svtId == it.svtId }
                // indexOfFirst gives -1 for an unknown svtId and getOrNull(-1) is null, so data
                // for a track not in the list changes nothing.
                val currentTrack = _state.value.tracks.getOrNull(index)
                if (video?.svtId != null && currentTrack != null) {
                    val updatedTrack = updateMediaFromVideo(currentTrack, video)
                    // Runs before the state write so it still compares the old track with the
                    // updated one.
                    refreshPreloadedItemIfEncryptionAdded(currentTrack, updatedTrack, index)
                    updateTrackInState(index, updatedTrack)
                    _videoLoadedState.value[svtId]?.onVideoLoaded(updatedTrack)
                }
            },
            apiClient,
        ) {
            // Falls back to DASH whenever currentPlayingItem() gives null.
            val mimeType = _state.value.currentPlayingItem()?.mimeType ?: MediaTrack.MediaMimeType.dash
            CurrentItemSettings(mimeType, getSettingsState(playerSettings))
        }

        // Components are registered on the builder only while it has not been built yet
        val builder = DefaultPreloadManager.Builder(context, DefaultPreloadControl())
        builder.setLoadControl(defaultLoadControl)
        builder.setMediaSourceFactory(mediaSourceFactory)
        // A process-wide shared meter, so bandwidth estimates carry over between players.
        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(context)
        builder.setBandwidthMeter(bandwidthMeter)
        builder.setRenderersFactory(renderersFactory)
        preloadManagerBuilder = builder

        // Builds the preload manager; the builder builds one only.
        preloadManager = preloadManagerBuilder.build()
        preloadManager.invalidate()

        preloadManager.addListener(
            object : PreloadManagerListener {
                override fun onCompleted(mediaItem: MediaItem) {
                    // Events for items with no registered callback, for example after reset(), are
                    // dropped.
                    _videoLoadedState.value[mediaItem.mediaId]?.onPreloadComplete(mediaItem)
                }
                override fun onError(exception: PreloadException) {
                    _videoLoadedState.value[exception.mediaItem.mediaId]?.onError(exception.mediaItem, exception)
                }
            },
        )
    }

    fun currentTracks(): List<MediaTrack> = _state.value.tracks

    fun currentPlayingIndex(): Int = _state.value.currentPlayingIndex

    /**
     * Marks the preload builder as used, so the checks above reject any later component change.
     * The player gets the same factory, bandwidth meter, renderers factory and load control
     * instances as the preload manager. The same exoPlayerBuilder can't be built twice.
     */
    fun createExoPlayer(exoPlayerBuilder: ExoPlayer.Builder): ExoPlayer {
        return preloadManagerBuilder.buildExoPlayer(exoPlayerBuilder)
    }

    /**
     * The lookup uses MediaItem equality, so the item must equal the one registered by preload(), for
     * example one built by toMediaItem() from the same track.
     */
    fun getMediaSource(media: MediaItem): MediaSource? {
        return preloadManager.getMediaSource(media)
    }

    fun getMediaTrack(position: Int): MediaTrack? {
        return currentTracks().getOrNull(position)
    }

    fun preload(mediaTrack: MediaTrack) {
        // The track's list position is its ranking data for DefaultPreloadControl; a track missing
        // from the list is ignored.
        val index = currentTracks().indexOfFirst { it.svtId == mediaTrack.svtId }.takeIf { it >= 0 } ?: return
        val mediaItem = mediaTrack.toMediaItem()
        // Items already registered are not added twice; invalidate() makes the manager re-rank and
        // start loading the new one.
        if (getMediaSource(mediaItem) == null) {
            preloadManager.add(mediaItem, index)
            preloadManager.invalidate()
        }
    }

    fun removeCallbackForVideoLoad(svtId: String) {
        // Retries when another thread changed the map between read and write, so concurrent adds
        // and removes don't lose each other's entries.
        do {
            val currentState = _videoLoadedState.value
            val newState = currentState - svtId
        } while (!_videoLoadedState.compareAndSet(currentState, newState))
    }

    fun reset() {
        // Clears preloaded sources first, then the track list, index and every callback.
        preloadManager.reset()
        _state.value = TracksState(currentPlayingIndex = -1, tracks = emptyList())
        _videoLoadedState.value = emptyMap()
    }

    fun setCallbackForVideoLoad(media: MediaTrack, onVideoLoaded: OnVideoLoadedCallback) {
        do {
            val currentState = _videoLoadedState.value
            // A second call for the same svtId replaces the earlier callback.
            val newState = currentState + (media.svtId to onVideoLoaded)
        } while (!_videoLoadedState.compareAndSet(currentState, newState))
    }

    fun setPlayingIndex(index: Int) {
        do {
            val currentState = _state.value
            // State is written before setCurrentPlayingIndex so that, when invalidate() re-ranks,
            // getTargetPreloadStatus reads the new index from state.
            val newState = currentState.copy(currentPlayingIndex = index)
        } while (!_state.compareAndSet(currentState, newState))
        preloadManager.setCurrentPlayingIndex(index)
        preloadManager.invalidate()
    }

    /**
     * Only the list changes; items already added to the preload manager keep the rank index they
     * were added with.
     */
    fun setTracks(tracks: List<MediaTrack>) {
        do {
            val currentState = _state.value
            val newState = currentState.copy(tracks = tracks)
        } while (!_state.compareAndSet(currentState, newState))
    }

    private fun updateTrackInState(index: Int, updatedMedia: MediaTrack) {
        if (index < 0) return
        do {
            val currentState = _state.value
            val updatedTracks = currentState.tracks.toMutableList()
            // If the list was replaced and is now shorter, the write is skipped but the state is
            // still copied.
            if (index in updatedTracks.indices) {
                updatedTracks[index] = updatedMedia
            }
            val newState = currentState.copy(tracks = updatedTracks)
        } while (!_state.compareAndSet(currentState, newState))
    }

    private fun refreshPreloadedItemIfEncryptionAdded(
        current: MediaTrack,
        updated: MediaTrack,
        index: Int,
    ) {
        if (index < 0) return
        val oldItem = current.toMediaItem()
        val updatedItem = updated.toMediaItem()
        // Only a change from no DRM configuration to one causes a remove and re-add at the same
        // rank; other changes keep the loaded source.
        if (oldItem.localConfiguration?.drmConfiguration == null && updatedItem.localConfiguration?.drmConfiguration != null) {
            preloadManager.remove(oldItem)
            preloadManager.add(updatedItem, index)
            preloadManager.invalidate()
        }
    }

    /**
     * onVideoLoaded comes from the video lookup, while onPreloadComplete and onError come from the
     * preload listener.
     */
    interface OnVideoLoadedCallback {
        fun onVideoLoaded(mediaTrack: MediaTrack)
        fun onPreloadComplete(mediaItem: MediaItem)
        fun onError(mediaItem: MediaItem, exception: PreloadException)
    }

    /**
     * Loads 250 ms for the playing item, 150 ms one step away, 100 ms two steps away, and 0
     * further out. With index 3 playing: item 3 gets 250, items 2 and 4 get 150, items 1 and 5 get
     * 100, and items 0 and 6 get 0. Before anything plays (index -1), item 0 gets 150 and item 1
     * gets 100.
     */
    inner class DefaultPreloadControl : TargetPreloadStatusControl<Int, DefaultPreloadManager.PreloadStatus> {
        override fun getTargetPreloadStatus(rankingData: Int): DefaultPreloadManager.PreloadStatus {
            return when {
                abs(rankingData - currentPlayingIndex()) == 2 -> DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(100L)
                abs(rankingData - currentPlayingIndex()) == 1 -> DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(150L)
                abs(rankingData - currentPlayingIndex()) == 0 -> DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(250L)
                else -> DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(0L)
            }
        }
    }
}

package se.norsazo.player

import G2.K_2

import J2.e_2

import O2.k
import O2.p_2
import O2.q_2

import a3.D_2
import a3.G_2

import android.content.Context

import androidx.media3.exoplayer.ExoPlayer

import e3.c_2
import e3.m_2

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

/**
 * Keeps the short-form track list and playing index, and ranks each preloaded item by its list
 * position relative to that index.
 */
internal class PreloadManager(
    private val playerSettings: PlayerManagerSettings,
    context: Context,
) {
    private val formatFilterService = FormatFilterService(
        playerSettings.playbackParameters.blacklistCodecs.toSet(),
    )

    /**
     * An index of -1 means nothing is playing yet. Track 0 then ranks at distance 1 and track 1 at
     * distance 2.
     */
    private val _state = MutableStateFlow(TracksState(currentPlayingIndex = -1, tracks = emptyList()))
    /**
     * Callbacks are keyed by svtId. The map is only replaced, never mutated, so compareAndSet
     * loops can swap it safely.
     */
    private val _videoLoadedState = MutableStateFlow<Map<String, OnVideoLoadedCallback>>(emptyMap())

    private val preloadManagerBuilder: c3.b_2
    private val preloadManager: c3.f_2

    init {
        val renderersFactory = O2.l(context)
        val defaultLoadControl: k = playerSettings.loadControlSettings.createLoadControl()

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
                val currentTrack = _state.value.tracks.getOrNull(index)
                if (video?.svtId != null && currentTrack != null) {
                    val updatedTrack = updateMediaFromVideo(currentTrack, video)
                    refreshPreloadedItemIfEncryptionAdded(currentTrack, updatedTrack, index)
                    // The state is updated before the callback runs, so a listener that reads
                    // currentTracks() sees the updated track.
                    updateTrackInState(index, updatedTrack)
                    _videoLoadedState.value[svtId]?.onVideoLoaded(updatedTrack)
                }
            },
            apiClient,
        ) {
            // Falls back to dash when no item is playing.
            val mimeType = _state.value.currentPlayingItem()?.mimeType ?: MediaTrack.MediaMimeType.dash
            CurrentItemSettings(mimeType, playerSettings.getSettingsState())
        }

        // Components are registered on the builder only while it has not been built yet
        val builder = c3.b_2(context, DefaultPreloadControl())
        e_2.g(!builder.i && !builder.j)
        builder.h = p_2(defaultLoadControl, 1)
        e_2.g(!builder.i && !builder.j)
        builder.b = q_2(6, mediaSourceFactory)
        val bandwidthMeter = m_2.c(context)
        e_2.g(!builder.i && !builder.j)
        builder.f = q_2(5, bandwidthMeter)
        e_2.g(!builder.i && !builder.j)
        builder.g = q_2(3, renderersFactory)
        preloadManagerBuilder = builder

        // Marks the builder as built. A second build would fail this check.
        e_2.g(!preloadManagerBuilder.i)
        preloadManagerBuilder.i = true
        preloadManager = c3.f_2(preloadManagerBuilder)
        preloadManager.b()

        // Callbacks are looked up when the event arrives, so a callback set after preload() still
        // gets it. Events for an svtId with no callback are dropped.
        preloadManager.e.a(
            object : c3.h_2 {
                override fun onCompleted(mediaItem: K_2) {
                    _videoLoadedState.value[mediaItem.a]?.onPreloadComplete(mediaItem)
                }
                override fun onError(exception: c3.g_2) {
                    _videoLoadedState.value[exception.r.a]?.onError(exception.r, exception)
                }
            },
        )
    }

    fun currentTracks(): List<MediaTrack> = _state.value.tracks

    fun currentPlayingIndex(): Int = _state.value.currentPlayingIndex

    /**
     * Marks the preload builder as used, so the checks above reject any later component change.
     * The player gets the same factory, bandwidth meter, renderers factory and load control
     * instances as the preload manager. Once D is set, the same exoPlayerBuilder cannot pass these
     * checks again.
     */
    fun createExoPlayer(exoPlayerBuilder: O2.r_2): ExoPlayer {
        preloadManagerBuilder.j = true
        val mediaSourceFactory: D_2 = preloadManagerBuilder.b.get()
        e_2.g(!exoPlayerBuilder.D)
        exoPlayerBuilder.d = q_2(2, mediaSourceFactory)
        val bandwidthMeter: c_2 = preloadManagerBuilder.f.get()
        e_2.g(!exoPlayerBuilder.D)
        exoPlayerBuilder.g = q_2(0, bandwidthMeter)
        val renderersFactory: O2.l = preloadManagerBuilder.g.get()
        e_2.g(!exoPlayerBuilder.D)
        exoPlayerBuilder.c = q_2(3, renderersFactory)
        val loadControl: k = preloadManagerBuilder.h.get()
        e_2.g(!exoPlayerBuilder.D)
        exoPlayerBuilder.f = p_2(loadControl, 0)
        e_2.g(!exoPlayerBuilder.D)
        exoPlayerBuilder.C = preloadManagerBuilder.d
        val trackSelector = androidx.media3.exoplayer.trackselection.r_2(preloadManagerBuilder.c)
        e_2.g(!exoPlayerBuilder.D)
        exoPlayerBuilder.e = q_2(1, trackSelector)
        e_2.g(!exoPlayerBuilder.D)
        exoPlayerBuilder.D = true
        return O2.I_2(exoPlayerBuilder)
    }

    /**
     * The lookup uses K_2 equality, so the item must equal the one registered by preload(), for
     * example one built by toMediaItem() from the same track.
     */
    fun getMediaSource(media: K_2): G_2? {
        val holders = preloadManager.f
        if (!holders.containsKey(media)) {
            return null
        }
        return holders[media]!!.r
    }

    fun getMediaTrack(position: Int): MediaTrack? {
        return currentTracks().getOrNull(position)
    }

    fun preload(mediaTrack: MediaTrack) {
        // Tracks missing from the current list are not preloaded. The list position becomes the
        // ranking data.
        val index = currentTracks().indexOfFirst { it.svtId == mediaTrack.svtId }.takeIf { it >= 0 } ?: return
        val mediaItem = mediaTrack.toMediaItem()
        // Items that are already registered are not added twice.
        if (getMediaSource(mediaItem) == null) {
            preloadManager.a(mediaItem, index)
            preloadManager.b()
        }
    }

    fun removeCallbackForVideoLoad(svtId: String) {
        // If another thread replaced the map between the read and the write, the loop retries.
        do {
            val currentState = _videoLoadedState.value
            val newState = currentState - svtId
        } while (!_videoLoadedState.compareAndSet(currentState, newState))
    }

    fun reset() {
        // Each source is released by a task posted to its own handler before the map is cleared.
        for (holder in preloadManager.f.values) {
            val mediaSource = holder.r
            mediaSource.r.post(c3.j_2(mediaSource, 0))
        }
        preloadManager.f.clear()
        synchronized(preloadManager.a) {
            preloadManager.h.clear()
            preloadManager.i = null
        }
        // After a reset, no track counts as playing and all callbacks are dropped.
        _state.value = TracksState(currentPlayingIndex = -1, tracks = emptyList())
        _videoLoadedState.value = emptyMap()
    }

    fun setCallbackForVideoLoad(media: MediaTrack, onVideoLoaded: OnVideoLoadedCallback) {
        do {
            val currentState = _videoLoadedState.value
            val newState = currentState + (media.svtId to onVideoLoaded)
        } while (!_videoLoadedState.compareAndSet(currentState, newState))
    }

    fun setPlayingIndex(index: Int) {
        do {
            val currentState = _state.value
            val newState = currentState.copy(currentPlayingIndex = index)
        } while (!_state.compareAndSet(currentState, newState))
        // The state is written first because getTargetPreloadStatus reads the index from it.
        preloadManager.b.r = index
        preloadManager.b()
    }

    /**
     * This does not change the index or the preloads. Items ranked earlier keep positions from the
     * old list.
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
            // An index past the end leaves the list as it was.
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
        // This acts only when b?.c goes from null to non-null. The stale source is removed and
        // released, and the updated item is added at the same index.
        if (oldItem.b?.c == null && updatedItem.b?.c != null) {
            val holders = preloadManager.f
            if (holders.containsKey(oldItem)) {
                val mediaSource = holders[oldItem]!!.r
                holders.remove(oldItem)
                mediaSource.r.post(c3.j_2(mediaSource, 0))
            }
            // The updated item is added even if the old one was never preloaded.
            preloadManager.a(updatedItem, index)
            preloadManager.b()
        }
    }

    interface OnVideoLoadedCallback {
        fun onVideoLoaded(mediaTrack: MediaTrack)
        fun onPreloadComplete(mediaItem: K_2)
        fun onError(mediaItem: K_2, exception: c3.g_2)
    }

    inner class DefaultPreloadControl : c3.p_2<Int, c3.c_2> {
        /**
         * Ranking depends only on distance from the playing index. For example, with index 3,
         * ranking 3 gives 250L, ranking 2 or 4 gives 150L, ranking 5 gives 100L and ranking 6
         * gives 0L.
         */
        override fun getTargetPreloadStatus(rankingData: Int): c3.c_2 {
            return when {
                abs(rankingData - currentPlayingIndex()) == 2 -> c3.c_2(
                    2,
                    100L,
                )
                abs(rankingData - currentPlayingIndex()) == 1 -> c3.c_2(
                    2,
                    150L,
                )
                abs(rankingData - currentPlayingIndex()) == 0 -> c3.c_2(
                    2,
                    250L,
                )
                else -> c3.c_2(2, 0L)
            }
        }
    }
}

/*
 * Runs short-form playback on a player and media sources taken from a shared PreloadManager.
 * preload() makes the track the single queue entry, registers callbacks, then asks the preload
 * manager to load it. When loading finishes, the prepared source goes onto the player, and when
 * the lookup adds DRM data the player is reloaded. playMediaSource() reports playback start, sets
 * the preloaded source and can resume.
 */
package se.norsazo.player

import androidx.media3.common.MediaItem

import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.PreloadException

import android.content.Context

import androidx.media3.exoplayer.ExoPlayer

import kotlinx.coroutines.flow.update

import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.state.Playback
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.service.FormatFilterService
import se.norsazo.player.settings.exoPlayerBuilder
import se.norsazo.player.settings.PlayerManagerSettings
import se.norsazo.player.util.toMediaItem

class ShortFormPlayerManager(
    playerSettings: PlayerManagerSettings,
    private val preloadManager: PreloadManager,
) : PlayerManager(playerSettings) {

    override fun createPlayerInternal(
        context: Context,
        playerSettings: PlayerManagerSettings,
        formatFilterService: FormatFilterService,
        analyticsCollector: DefaultAnalyticsCollector,
        mediaSourceFactory: MediaSource.Factory,
    ): CompositeExoPlayerImpl {
        // Built through the preload manager so the player shares its load control, bandwidth meter
        // and renderers factory.
        return CompositeExoPlayerImpl(
            preloadManager.createExoPlayer(
                exoPlayerBuilder(
                    context = context,
                    formatFilterService = formatFilterService,
                    playerSettings = playerSettings,
                    analyticsCollector = analyticsCollector,
                    mediaSourceFactory = mediaSourceFactory,
                ),
            ),
        )
    }

    private fun reloadIfEncryptionAdded(mediaTrack: MediaTrack) {
        if (mediaTrack.encryption == null) return
        val updatedMediaItem = mediaTrack.toMediaItem()
        playerHolder.useBlocking { player ->
            if (player.currentMediaItem?.localConfiguration?.drmConfiguration == null) {
                // If the updated item has not been preloaded, nothing happens, not even prepare().
                preloadManager.getMediaSource(updatedMediaItem)?.let {
                    if (player is ExoPlayer) {
                        player.setMediaSource(it, 0L)
                    }
                    player.prepare()
                }
            }
        }
    }

    private fun setPlayerWithSource(mediaItem: MediaItem) {
        // No preloaded source means no change to the player.
        preloadManager.getMediaSource(mediaItem)?.let {
            playerHolder.useBlocking { player ->
                if (player.currentMediaItem != mediaItem && player is ExoPlayer) {
                    player.setMediaSource(it, 0L)
                }
                player.prepare()
            }
        }
    }

    fun playMediaSource(
        mediaTrack: MediaTrack,
        startPlaying: Boolean = false,
        customEventValues: List<EventValue>? = null,
    ) {
        // Reported even when no preloaded source exists for the track.
        analyticsEmitter.playbackInitiated(mediaTrack, System.currentTimeMillis(), customEventValues)
        setPlayerWithSource(mediaTrack.toMediaItem())

        if (startPlaying) {
            resume()
        }
    }

    fun preload(mediaTrack: MediaTrack) {
        // Replaces any previous state with an Active one holding just this track, keeping the
        // playing flag, video size and error.
        playerStateLocal.update {
            PlayerState.Active(
                playback = if (it.isPlaying) Playback.Playing else Playback.Paused,
                queue = listOf(mediaTrack),
                currentMediaIndex = 0,
                videoDimension = it.videoDimension,
                error = it.error,
            )
        }

        preloadManager.setCallbackForVideoLoad(
            media = mediaTrack,
            onVideoLoaded = object : PreloadManager.OnVideoLoadedCallback {
                override fun onVideoLoaded(mediaTrack: MediaTrack) {
                    playerStateLocal.update {
                        when (it) {
                            // An Initial state is left as is; only an Active state gets the
                            // updated track.
                            PlayerState.Initial -> it

                            is PlayerState.Active -> it.copy(
                                queue = listOf(mediaTrack),
                            )
                        }
                    }

                    reloadIfEncryptionAdded(mediaTrack)
                    analyticsEmitter.onMediaUpdated(mediaTrack)
                }

                override fun onPreloadComplete(mediaItem: MediaItem) {
                    // Puts the source on the player without resuming, even if playMediaSource()
                    // was never called.
                    setPlayerWithSource(mediaItem)
                }

                override fun onError(mediaItem: MediaItem, exception: PreloadException) {
                }
            },
        )
        // The callback is registered first, so a completion that arrives right away still finds
        // it; nothing loads if the track is missing from the preload manager's list.
        preloadManager.preload(mediaTrack)
    }
}

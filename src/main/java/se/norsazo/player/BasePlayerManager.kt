/*
 * Declares the life of a player manager as abstract steps: create a player, build its composite
 * player, apply the analytics and playback parts of an active settings state, choose tracks,
 * report and update the current tracks, and destroy it. Each subclass supplies every step.
 */
package se.norsazo.player

import android.app.PendingIntent
import android.content.Context
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaSource
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.service.FormatFilterService
import se.norsazo.player.settings.PlayerManagerSettings

/** The steps of a player manager's life that each manager makes and applies in its own way. */
abstract class BasePlayerManager {

    abstract fun createPlayer(context: Context, notificationTapIntent: PendingIntent?)

    /**
     * Builds the composite player from the settings, the format filter, the analytics collector
     * and the media source factory that the caller has already made.
     */
    abstract fun createPlayerInternal(
        context: Context,
        playerSettings: PlayerManagerSettings,
        formatFilterService: FormatFilterService,
        analyticsCollector: DefaultAnalyticsCollector,
        mediaSourceFactory: MediaSource.Factory,
    ): CompositeExoPlayerImpl

    abstract fun handleAnalyticsSettings(player: CompositePlayer, state: SettingsState.Active)

    abstract fun handlePlaybackSettings(player: CompositePlayer, state: SettingsState.Active)

    abstract fun handleTrackSelection(state: PlayerState.Active)

    /**
     * Tracks defaults to null, so callers may omit the player's Tracks.
     */
    abstract fun getCurrentTracks(player: CompositePlayer, tracks: Tracks? = null): AvailableTracks

    abstract fun updateTrackState(player: CompositePlayer, tracks: Tracks?)

    abstract fun destroy()
}

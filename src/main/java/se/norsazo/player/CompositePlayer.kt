/*
 * Declares the app-level player contract on top of Media3 Player. It restates the standard Player
 * operations as abstract members and adds helpers that translate between the app's models and the
 * player. Queue, settings and track choices go in through handleQueue, updateSettings and
 * handleTrackSelection. Live position, live duration, the current item and the available tracks
 * come back through liveEdgePosition, getLiveDuration, getCurrentItem and getCurrentTracks, and
 * destroy ends the player's life. CompositeExoPlayer and CompositeCastPlayer both extend it, so
 * code written against CompositePlayer can drive either one.
 */
package se.norsazo.player

import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize

import androidx.media3.common.text.CueGroup

import androidx.media3.common.util.Size

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView

import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.MediaTrack

/**
 * A [Player] interface with extended functionality.
 */
interface CompositePlayer : Player {

    /**
     * Returns the position of the live edge.
     */
    val liveEdgePosition: Long

    /**
     * Returns the live duration of an item.
     *
     * @return the live duration of an item
     */
    fun getLiveDuration(item: MediaTrack): Long

    /**
     * Handles track selection for the given player state.
     */
    fun handleTrackSelection(state: PlayerState.Active)
    /**
     * startPositionMs defaults to C.TIME_UNSET, meaning no explicit start. The ExoPlayer
     * implementation uses that case to move a live item to its default position, while any real
     * value, such as 0, is kept.
     */
    fun handleQueue(currentMediaIndex: Int, queue: List<MediaTrack>, startPositionMs: Long = C.TIME_UNSET)
    /**
     * Takes only the Active settings state. In the ExoPlayer implementation, each call rewrites
     * speed, volume, auto-play, repeat mode and the bitrate and size caps together.
     */
    fun updateSettings(state: SettingsState.Active)
    /**
     * Both trailing arguments default to null. The ExoPlayer implementation reads tracks only when
     * the player lacks COMMAND_GET_TRACKS. This overload is kept apart from Player's no-argument
     * getCurrentTracks by its parameters.
     */
    fun getCurrentTracks(currentTracks: AvailableTracks, tracks: Tracks? = null, settingsState: SettingsState? = null): AvailableTracks
    /**
     * currentTracks defaults to AvailableTracks.notLoaded, so callers without track data can still
     * ask. A null result means there is no current item.
     */
    fun getCurrentItem(currentTracks: AvailableTracks = AvailableTracks.notLoaded): MediaTrack?
    fun destroy()

    override fun seekToNext()
    override fun seekToPrevious()
    override fun seekToNextMediaItem()
    override fun seekToPreviousMediaItem()
    override fun seekBack()
    override fun seekForward()
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters)
    override fun setPlaybackSpeed(speed: Float)
    override fun getPlaybackParameters(): PlaybackParameters
    override fun stop()
    override fun release()
    /**
     * Lists the commands the player accepts right now; calls outside this set are not carried out
     * under the Player contract.
     */
    override fun getAvailableCommands(): Player.Commands
    override fun isCommandAvailable(command: Int): Boolean
    override fun prepare()
    override fun getPlaybackState(): Int
    /**
     * Null while no error has occurred. Once set, the error stays until the player is prepared
     * again.
     */
    override fun getPlayerError(): PlaybackException?
    override fun setPlayWhenReady(playWhenReady: Boolean)

    override fun getPlayWhenReady(): Boolean
    override fun setMediaItems(mediaItems: MutableList<MediaItem>)
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean)
    /**
     * startPositionMs of C.TIME_UNSET starts at the item's default position rather than at a fixed
     * time.
     */
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long)
    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean)
    override fun setMediaItem(mediaItem: MediaItem)
    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long)
    override fun addMediaItem(mediaItem: MediaItem)
    override fun addMediaItem(index: Int, mediaItem: MediaItem)
    override fun addMediaItems(mediaItems: MutableList<MediaItem>)
    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>)
    override fun replaceMediaItem(index: Int, mediaItem: MediaItem)
    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>)
    override fun removeMediaItem(index: Int)
    override fun removeMediaItems(fromIndex: Int, toIndex: Int)
    override fun clearMediaItems()
    override fun moveMediaItem(currentIndex: Int, newIndex: Int)
    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int)
    override fun setVideoSurface(surface: Surface?)
    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?)
    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?)
    override fun setVideoSurfaceView(surfaceView: SurfaceView?)
    override fun clearVideoSurfaceView(surfaceView: SurfaceView?)
    override fun setVideoTextureView(textureView: TextureView?)
    override fun clearVideoTextureView(textureView: TextureView?)
    override fun clearVideoSurface()
    override fun clearVideoSurface(surface: Surface?)
    override fun getAudioAttributes(): AudioAttributes
    /**
     * Ranges from 0 to 1 and affects only this player's output.
     */
    override fun setVolume(volume: Float)
    override fun getVolume(): Float
    override fun getVideoSize(): VideoSize
    override fun getSurfaceSize(): Size
    override fun getCurrentCues(): CueGroup
    override fun getDeviceInfo(): DeviceInfo
    override fun getDeviceVolume(): Int
    override fun isDeviceMuted(): Boolean
    override fun setDeviceVolume(volume: Int, flags: Int)
    @Deprecated("Deprecated in Java")
    override fun setDeviceVolume(volume: Int)
    override fun increaseDeviceVolume(flags: Int)
    @Deprecated("Deprecated in Java")
    override fun increaseDeviceVolume()
    override fun decreaseDeviceVolume(flags: Int)
    @Deprecated("Deprecated in Java")
    override fun decreaseDeviceVolume()
    override fun setDeviceMuted(muted: Boolean, flags: Int)
    @Deprecated("Deprecated in Java")
    override fun setDeviceMuted(muted: Boolean)
    override fun addListener(listener: Player.Listener)
    override fun removeListener(listener: Player.Listener)
    override fun getApplicationLooper(): Looper
    override fun getTrackSelectionParameters(): TrackSelectionParameters
    /**
     * The no-argument Player form returns raw Media3 tracks; the mapped form is the overload
     * above.
     */
    override fun getCurrentTracks(): Tracks
    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters)
    override fun getMediaMetadata(): MediaMetadata
    override fun getPlaylistMetadata(): MediaMetadata
    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata)
    override fun getCurrentManifest(): Any?
    override fun getCurrentTimeline(): Timeline
    override fun getCurrentPeriodIndex(): Int
    @Deprecated("Deprecated in Java")
    override fun getCurrentWindowIndex(): Int
    override fun getCurrentMediaItemIndex(): Int
    @Deprecated("Deprecated in Java")
    override fun getNextWindowIndex(): Int
    override fun getNextMediaItemIndex(): Int
    @Deprecated("Deprecated in Java")
    override fun getPreviousWindowIndex(): Int
    override fun getPreviousMediaItemIndex(): Int
    override fun hasNextMediaItem(): Boolean
    override fun hasPreviousMediaItem(): Boolean
    override fun getCurrentMediaItem(): MediaItem?
    override fun getMediaItemCount(): Int
    /**
     * The index must be within 0 and getMediaItemCount minus 1.
     */
    override fun getMediaItemAt(i: Int): MediaItem
    override fun getDuration(): Long
    override fun getCurrentPosition(): Long
    override fun getBufferedPosition(): Long
    override fun getBufferedPercentage(): Int
    override fun getTotalBufferedDuration(): Long
    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowDynamic(): Boolean
    override fun isCurrentMediaItemDynamic(): Boolean
    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowLive(): Boolean
    override fun isCurrentMediaItemLive(): Boolean
    override fun getCurrentLiveOffset(): Long
    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowSeekable(): Boolean
    override fun isCurrentMediaItemSeekable(): Boolean
    override fun isPlayingAd(): Boolean
    override fun getCurrentAdGroupIndex(): Int
    override fun getCurrentAdIndexInAdGroup(): Int
    override fun getContentDuration(): Long
    override fun getContentPosition(): Long
    override fun getContentBufferedPosition(): Long
    override fun isLoading(): Boolean
    override fun seekToDefaultPosition(windowIndex: Int)
    override fun seekToDefaultPosition()
    override fun seekTo(windowIndex: Int, positionMs: Long)
    override fun seekTo(positionMs: Long)
    override fun getSeekBackIncrement(): Long
    override fun getSeekForwardIncrement(): Long
    /**
     * seekToPrevious compares the position against this limit to choose between restarting the
     * item and moving to the previous one.
     */
    override fun getMaxSeekToPreviousPosition(): Long
    override fun setRepeatMode(repeatMode: Int)
    override fun getRepeatMode(): Int
    override fun getShuffleModeEnabled(): Boolean
    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean)
    /**
     * Under the Player contract this is true only when the state is READY, playWhenReady is true
     * and no playback suppression reason applies.
     */
    override fun isPlaying(): Boolean
    override fun play()
    override fun pause()
    override fun getPlaybackSuppressionReason(): Int
    override fun canAdvertiseSession(): Boolean
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean)
}

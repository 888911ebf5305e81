/*
 * Declares the player contract that CompositeExoPlayerImpl fulfils around a local ExoPlayer. It
 * extends CompositePlayer and restates the standard Player operations as abstract members without
 * adding new ones. Code that holds a CompositeExoPlayer therefore gets both the Player calls and
 * the queue, settings, track and live helpers of CompositePlayer. CompositeExoPlayerImpl answers
 * each Player call by passing it to its wrapped ExoPlayer.
 */
package se.norsazo.player

import androidx.media3.common.AudioAttributes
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

/**
 * A [Player] interface with extended functionality.
 */
interface CompositeExoPlayer : CompositePlayer {
    override fun seekToNext()
    override fun seekToPrevious()
    /**
     * Unlike seekToNext, this only ever changes the item. It does nothing when hasNextMediaItem is
     * false, even for a live item.
     */
    override fun seekToNextMediaItem()
    override fun seekToPreviousMediaItem()
    override fun seekBack()
    override fun seekForward()
    /**
     * In CompositeExoPlayerImpl, updateSettings sets the speed by passing a PlaybackParameters
     * built from the speed alone, so pitch goes back to 1 on each settings update.
     */
    override fun setPlaybackParameters(playbackParameters: PlaybackParameters)
    override fun setPlaybackSpeed(speed: Float)
    override fun getPlaybackParameters(): PlaybackParameters
    override fun stop()
    override fun release()
    override fun getAvailableCommands(): Player.Commands
    override fun isCommandAvailable(command: Int): Boolean
    override fun prepare()
    override fun getPlaybackState(): Int
    /**
     * CompositeExoPlayerImpl narrows this to ExoPlaybackException. The value is null while no
     * error has occurred.
     */
    override fun getPlayerError(): PlaybackException?
    override fun setPlayWhenReady(playWhenReady: Boolean)

    override fun getPlayWhenReady(): Boolean
    override fun setMediaItems(mediaItems: MutableList<MediaItem>)
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, resetPosition: Boolean)
    /**
     * handleQueue in the implementation loads its queue through this form. A startPositionMs of
     * C.TIME_UNSET makes ExoPlayer start at the item's default position.
     */
    override fun setMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long)
    override fun setMediaItem(mediaItem: MediaItem, resetPosition: Boolean)
    override fun setMediaItem(mediaItem: MediaItem)
    override fun setMediaItem(mediaItem: MediaItem, startPositionMs: Long)
    /**
     * Appends the item after the last one, leaving the current item and position unchanged.
     */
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
     * updateSettings in the implementation writes 0 here while the settings are muted, so muting
     * does not touch device volume.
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
     * The implementation returns ExoPlayer's tracks unmapped. The three-argument getCurrentTracks
     * from CompositePlayer is a separate overload that maps them into AvailableTracks.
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
    override fun getMediaItemAt(i: Int): MediaItem
    /**
     * Returns C.TIME_UNSET while the duration is unknown, for example before the item is prepared.
     */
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
    /**
     * handleQueue in the implementation relies on the no-argument form to move a live item to its
     * default position when no start position was given.
     */
    override fun seekToDefaultPosition(windowIndex: Int)
    override fun seekToDefaultPosition()
    override fun seekTo(windowIndex: Int, positionMs: Long)
    override fun seekTo(positionMs: Long)
    override fun getSeekBackIncrement(): Long
    override fun getSeekForwardIncrement(): Long
    override fun getMaxSeekToPreviousPosition(): Long
    /**
     * updateSettings overwrites this on each call with the repeat mode held in the settings state.
     */
    override fun setRepeatMode(repeatMode: Int)
    override fun getRepeatMode(): Int
    override fun getShuffleModeEnabled(): Boolean
    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean)
    override fun isPlaying(): Boolean
    override fun play()
    override fun pause()
    override fun getPlaybackSuppressionReason(): Int
    override fun canAdvertiseSession(): Boolean
    /**
     * When handleAudioFocus is true, the player requests and gives up audio focus by itself, based
     * on the attributes.
     */
    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean)
}

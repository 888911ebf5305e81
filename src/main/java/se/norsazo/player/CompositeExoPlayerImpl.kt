/*
 * Adapts a Media3 ExoPlayer to the CompositeExoPlayer contract. The class implements ExoPlayer by
 * delegating to the wrapped instance, passes the standard calls to it, and adds the queue,
 * settings, track and live-position helpers declared by CompositePlayer. App models flow inward:
 * MediaTrack lists become ExoPlayer media items, and SettingsState.Active and PlayerState.Active
 * become playback and track selection parameters. State flows back out through getCurrentTracks,
 * which hands track groups to a TrackMapper, and through getCurrentItem, getLiveDuration and
 * liveEdgePosition, which read the current media item and timeline window. The wrapped ExoPlayer
 * is the only shared state, and destroy releases it, so no further call should follow destroy.
 */
package se.norsazo.player

import androidx.media3.common.MediaItem

import se.norsazo.player.common.model.tracks.MediaTrack
import android.media.AudioDeviceInfo
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.AuxEffectInfo
import androidx.media3.common.C
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Effect
import androidx.media3.common.Format
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Player.COMMAND_GET_TRACKS
import androidx.media3.common.PriorityTaskManager
import androidx.media3.common.Timeline
import androidx.media3.common.Timeline.Window
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Clock
import androidx.media3.common.util.Size
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ExoPlayer.PreloadConfiguration
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.ScrubbingModeParameters
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.image.ImageOutput
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ShuffleOrder
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.TrackSelectionArray
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.video.VideoFrameMetadataListener
import androidx.media3.exoplayer.video.spherical.CameraMotionListener
import kotlin.math.max
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.Track
import se.norsazo.player.common.model.tracks.TrackMapper
import se.norsazo.player.util.toMediaItem

/**
 * Builds an app track from the media item's mediaId alone, always as the OnDemand kind; no other
 * field of the item is passed on.
 */
private fun MediaItem.toMediaTrack(): MediaTrack = MediaTrack.OnDemand(
    mediaId
)

/**
 * Every call ends up on the same exoPlayer instance: the ExoPlayer-by-delegation clause supplies
 * any ExoPlayer member not overridden below, and each explicit override calls exoPlayer as well.
 * The UnstableApi opt-in covers forwarded calls such as scrubbing mode, renderers and preload
 * configuration, which Media3 marks as unstable.
 */
@OptIn(UnstableApi::class)
class CompositeExoPlayerImpl constructor(private val exoPlayer: ExoPlayer) :
    ExoPlayer by exoPlayer,
    CompositeExoPlayer {

    // One mapper per player. Only the three-argument getCurrentTracks uses it, to turn Media3
    // track groups into AvailableTracks.
    private val trackMapper = TrackMapper()

    // Replaces the whole ExoPlayer playlist with the queue, starting at currentMediaIndex and
    // startPositionMs. It calls neither prepare nor play, so the caller decides when loading
    // starts.
    override fun handleQueue(
        currentMediaIndex: Int,
        queue: List<MediaTrack>,
        startPositionMs: Long,
    ) {
        // Each MediaTrack is converted in queue order, so queue positions and ExoPlayer item
        // indices match one to one.
        exoPlayer.setMediaItems(
            queue.map { it.toMediaItem() },
            currentMediaIndex,
            startPositionMs
        )

        // elementAtOrNull returns null for an index outside the queue, for example 0 on an empty
        // queue, and then no live check runs. The trailing ?: Unit only gives the expression a
        // value.
        queue.elementAtOrNull(currentMediaIndex)
            ?.let {
                // The live jump happens only when no start position was given. An explicit value
                // such as 30000 is kept even for live media.
                if (it.isMediaLive && startPositionMs == C.TIME_UNSET) {
                    // If live stream, joins it at live edge
                    exoPlayer.seekToDefaultPosition()
                }
            } ?: Unit
    }

    // Applies one settings snapshot in a single pass. Every field is written on every call, so a
    // value left at its default in state overwrites whatever was set before.
    override fun updateSettings(state: SettingsState.Active) {
        exoPlayer.apply {
            // PlaybackParameters built from the speed alone fixes pitch at 1. For example, a speed
            // of 1.5 plays 50% faster at normal pitch.
            setPlaybackParameters(PlaybackParameters(state.playbackSpeed))
            // Muting is done through player volume: muted yields 0f, otherwise state.volume is
            // used. For example, volume 0.8 gives 0 when muted and 0.8 when not.
            volume = state.volume.takeIf { state.muted.not() } ?: 0f
            // When autoPlay is false, ExoPlayer pauses at the end of each item instead of running
            // on to the next one.
            pauseAtEndOfMediaItems = !state.autoPlay
            repeatMode = state.repeatMode
            // Starts from the current parameters with buildUpon, so only the bitrate and video
            // size caps change. Preferences set by handleTrackSelection remain in place.
            setTrackSelectionParameters(
                trackSelectionParameters.buildUpon()
                    .setMaxVideoBitrate(state.maxVideoBitrate)
                    .setMaxAudioBitrate(state.maxAudioBitrate)
                    .setMaxVideoSize(
                        state.videoDimensions.width,
                        state.videoDimensions.height
                    )
                    .build()
            )
        }
    }

    // Turns the current item's chosen text, audio and video tracks into ExoPlayer preferences.
    // Each choice may be null; a null choice leaves that kind's existing parameters as they are.
    override fun handleTrackSelection(state: PlayerState.Active) {
        val textTrack = state.currentMediaItem().tracks.selectedTextTrack()
        val audioTrack = state.currentMediaItem().tracks.selectedAudioTrack()
        val videoTrack = state.currentMediaItem().tracks.selectedVideoTrack()

        // A single builder gathers every change, so ExoPlayer receives one parameters update at
        // the end rather than one per track kind.
        val trackSelectionParameters = exoPlayer
            .trackSelectionParameters
            .buildUpon()
        // Builder setters change this same builder and return it, so the value of each let block
        // can be dropped.
        videoTrack?.let {
            trackSelectionParameters
                .setPreferredVideoRoleFlags(it.roleFlags)
        }
        // Text as a track type is disabled when the chosen track's id equals the subtitle-off
        // entry's id, and enabled for any other choice. Role flags and language are set in both
        // cases.
        textTrack?.let {
            trackSelectionParameters
                .setPreferredTextRoleFlags(it.roleFlags)
                .setPreferredTextLanguage(it.languageCode)
                .setTrackTypeDisabled(
                    C.TRACK_TYPE_TEXT,
                    it.id == Track.SubtitleTrack.subtitleOff.id
                )
        }
        // Audio is steered only by preferred language and role flags. Nothing here disables audio.
        audioTrack?.let {
            trackSelectionParameters.setPreferredAudioLanguage(it.languageCode)
                .setPreferredAudioRoleFlags(it.roleFlags)
        }
        // Assigned only after all three kinds have been applied to the builder.
        exoPlayer.trackSelectionParameters = trackSelectionParameters.build()
    }

    // Returns ExoPlayer's Media3 Tracks as they are. The overload below maps them into
    // AvailableTracks instead.
    override fun getCurrentTracks(): Tracks {
        return exoPlayer.currentTracks
    }

    // Picks where the track groups come from, then lets the mapper merge them with currentTracks
    // and settingsState into the result.
    override fun getCurrentTracks(
        currentTracks: AvailableTracks,
        tracks: Tracks?,
        settingsState: SettingsState?,
    ): AvailableTracks {
        // Prefer the player's own tracks when it is able to report them
        return if (exoPlayer.availableCommands.contains(COMMAND_GET_TRACKS)) {
            // When the player can report tracks itself, its own groups are used even if the caller
            // passed tracks.
            trackMapper
                .getCurrentTracks(exoPlayer.currentTracks.groups, settingsState, currentTracks)
        } else {
            // Otherwise the caller's tracks are used. A null tracks argument passes null groups to
            // the mapper.
            trackMapper
                .getCurrentTracks(tracks?.groups, settingsState, currentTracks)
        }
    }

    // Returns null when ExoPlayer has no current item, such as with an empty playlist; otherwise
    // the result is built from the item's mediaId by toMediaTrack.
    override fun getCurrentItem(currentTracks: AvailableTracks): MediaTrack? {
        return exoPlayer.currentMediaItem?.toMediaTrack()
    }

    // Narrows the Player return type to ExoPlaybackException, which is the type ExoPlayer's
    // playerError already has. The value is null while no error has occurred.
    override fun getPlayerError(): ExoPlaybackException? {
        return exoPlayer.playerError
    }

    // Releases the wrapped player first and then clears its video surface. Both calls go through
    // this class's own release and clearVideoSurface overrides.
    override fun destroy() {
        release()
        clearVideoSurface()
    }

    // Takes the longer of the item's own duration and the current timeline window's duration.
    override fun getLiveDuration(item: MediaTrack): Long {
        return if (exoPlayer.currentTimeline.isEmpty.not()) {
            // The window is looked up at currentMediaItemIndex, so it belongs to whichever item is
            // playing, which is not necessarily item.
            val shiftBufferLive = exoPlayer.currentTimeline
                .getWindow(exoPlayer.currentMediaItemIndex, Window())
                .durationMs
            // For example, an item of 3,600,000 ms and a window of 5,400,000 ms give 5,400,000. An
            // unknown window duration is C.TIME_UNSET, a large negative number, so max falls back
            // to the item's duration.
            max(item.durationMilliseconds(), shiftBufferLive)
        } else {
            // With an empty timeline, for example before any playlist is set, the result is the
            // item's own duration.
            item.durationMilliseconds()
        }
    }

    // Reads the current window's default position, in ms from the window start. For a live window,
    // Media3 places this at its live playback point.
    override val liveEdgePosition: Long get() {
        // An empty timeline gives 0L. A window with no default position gives C.TIME_UNSET, which
        // is passed through unchanged.
        val liveEdge = if (exoPlayer.currentTimeline.isEmpty.not()) {
            exoPlayer.currentTimeline.getWindow(exoPlayer.currentMediaItemIndex, Window())
                .defaultPositionMs
        } else {
            0L
        }
        return liveEdge
    }

    // Appends the item at the end of the playlist; the indexed form below inserts at index and
    // shifts later items up by one.
    override fun addMediaItem(mediaItem: MediaItem) {
        exoPlayer.addMediaItem(mediaItem)
    }

    override fun addMediaItem(index: Int, mediaItem: MediaItem) {
        exoPlayer.addMediaItem(index, mediaItem)
    }

    // Appends the items in list order. For example, adding [X, Y] to [A] gives [A, X, Y].
    override fun addMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(mediaItems)
    }

    override fun addMediaItems(index: Int, mediaItems: MutableList<MediaItem>) {
        exoPlayer.addMediaItems(index, mediaItems)
    }

    // The MediaSource forms hand ExoPlayer ready-built sources and skip the conversion from
    // MediaItem.
    override fun addMediaSource(mediaSource: MediaSource) {
        exoPlayer.addMediaSource(mediaSource)
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) {
        exoPlayer.addMediaSource(index, mediaSource)
    }

    override fun addMediaSources(mediaSources: MutableList<MediaSource>) {
        exoPlayer.addMediaSources(mediaSources)
    }

    override fun addMediaSources(index: Int, mediaSources: MutableList<MediaSource>) {
        exoPlayer.addMediaSources(index, mediaSources)
    }

    // Detaches any video output. destroy calls this after release.
    override fun clearVideoSurface() {
        exoPlayer.clearVideoSurface()
    }

    // The deprecated flagless device-volume calls are passed on as they are; the forms with flags
    // reach exoPlayer through the delegation clause.
    @Deprecated("Deprecated in Java")
    override fun decreaseDeviceVolume() {
        exoPlayer.decreaseDeviceVolume()
    }

    @Deprecated("Deprecated in Java")
    override fun increaseDeviceVolume() {
        exoPlayer.increaseDeviceVolume()
    }

    // Must follow handleQueue or setMediaItems before media starts loading, because neither of
    // them prepares the player.
    override fun prepare() {
        exoPlayer.prepare()
    }

    // Under ExoPlayer's contract, an index past the end of a non-empty playlist raises
    // IllegalSeekPositionException.
    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        exoPlayer.seekTo(mediaItemIndex, positionMs)
    }

    override fun seekToDefaultPosition() {
        exoPlayer.seekToDefaultPosition()
    }

    @Deprecated("Deprecated in Java")
    override fun setDeviceMuted(muted: Boolean) {
        exoPlayer.setDeviceMuted(muted)
    }

    @Deprecated("Deprecated in Java")
    override fun setDeviceVolume(volume: Int) {
        exoPlayer.setDeviceVolume(volume)
    }

    // Replaces the whole playlist with this one item and starts at its default position.
    override fun setMediaItem(mediaItem: MediaItem) {
        exoPlayer.setMediaItem(mediaItem)
    }

    override fun setMediaItems(mediaItems: MutableList<MediaItem>) {
        exoPlayer.setMediaItems(mediaItems)
    }

    override fun setMediaSource(mediaSource: MediaSource) {
        exoPlayer.setMediaSource(mediaSource)
    }

    override fun setMediaSources(mediaSources: MutableList<MediaSource>) {
        exoPlayer.setMediaSources(mediaSources)
    }

    override fun addAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.addAnalyticsListener(listener)
    }

    override fun addAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
        exoPlayer.addAudioOffloadListener(listener)
    }

    override fun addListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    override fun canAdvertiseSession(): Boolean {
        return exoPlayer.canAdvertiseSession()
    }

    override fun clearAuxEffectInfo() {
        exoPlayer.clearAuxEffectInfo()
    }

    override fun clearCameraMotionListener(listener: CameraMotionListener) {
        exoPlayer.clearCameraMotionListener(listener)
    }

    override fun clearMediaItems() {
        exoPlayer.clearMediaItems()
    }

    override fun clearVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        exoPlayer.clearVideoFrameMetadataListener(listener)
    }

    override fun clearVideoSurface(surface: Surface?) {
        exoPlayer.clearVideoSurface(surface)
    }

    override fun clearVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.clearVideoSurfaceHolder(surfaceHolder)
    }

    override fun clearVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.clearVideoSurfaceView(surfaceView)
    }

    override fun clearVideoTextureView(textureView: TextureView?) {
        exoPlayer.clearVideoTextureView(textureView)
    }

    override fun createMessage(target: PlayerMessage.Target): PlayerMessage {
        return exoPlayer.createMessage(target)
    }

    override fun getAnalyticsCollector(): AnalyticsCollector {
        return exoPlayer.analyticsCollector
    }

    override fun getApplicationLooper(): Looper {
        return exoPlayer.applicationLooper
    }

    override fun getAudioAttributes(): AudioAttributes {
        return exoPlayer.audioAttributes
    }

    override fun getAudioDecoderCounters(): DecoderCounters? {
        return exoPlayer.audioDecoderCounters
    }

    override fun getAudioFormat(): Format? {
        return exoPlayer.audioFormat
    }

    override fun getAudioSessionId(): Int {
        return exoPlayer.audioSessionId
    }

    // Reports the same command set that getCurrentTracks checks for COMMAND_GET_TRACKS.
    override fun getAvailableCommands(): Player.Commands {
        return exoPlayer.availableCommands
    }

    // Computed as buffered position over duration. For example, 60 s buffered of 240 s gives 25.
    override fun getBufferedPercentage(): Int {
        return exoPlayer.bufferedPercentage
    }

    override fun getBufferedPosition(): Long {
        return exoPlayer.bufferedPosition
    }

    override fun getClock(): Clock {
        return exoPlayer.clock
    }

    override fun getContentBufferedPosition(): Long {
        return exoPlayer.contentBufferedPosition
    }

    override fun getContentDuration(): Long {
        return exoPlayer.contentDuration
    }

    override fun getContentPosition(): Long {
        return exoPlayer.contentPosition
    }

    override fun getCurrentAdGroupIndex(): Int {
        return exoPlayer.currentAdGroupIndex
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return exoPlayer.currentAdIndexInAdGroup
    }

    override fun getCurrentCues(): CueGroup {
        return exoPlayer.currentCues
    }

    // Returns C.TIME_UNSET when the current item is not live.
    override fun getCurrentLiveOffset(): Long {
        return exoPlayer.currentLiveOffset
    }

    override fun getCurrentManifest(): Any? {
        return exoPlayer.currentManifest
    }

    override fun getCurrentMediaItem(): MediaItem? {
        return exoPlayer.currentMediaItem
    }

    // getLiveDuration and liveEdgePosition use this index to pick their timeline window.
    override fun getCurrentMediaItemIndex(): Int {
        return exoPlayer.currentMediaItemIndex
    }

    override fun getCurrentPeriodIndex(): Int {
        return exoPlayer.currentPeriodIndex
    }

    override fun getCurrentPosition(): Long {
        return exoPlayer.currentPosition
    }

    override fun getCurrentTimeline(): Timeline {
        return exoPlayer.currentTimeline
    }

    @Deprecated("Deprecated in Java")
    override fun getCurrentTrackGroups(): TrackGroupArray {
        return exoPlayer.currentTrackGroups
    }

    @Deprecated("Deprecated in Java")
    override fun getCurrentTrackSelections(): TrackSelectionArray {
        return exoPlayer.currentTrackSelections
    }

    @Deprecated("Deprecated in Java")
    override fun getCurrentWindowIndex(): Int {
        return exoPlayer.currentWindowIndex
    }

    override fun getDeviceInfo(): DeviceInfo {
        return exoPlayer.deviceInfo
    }

    override fun getDeviceVolume(): Int {
        return exoPlayer.deviceVolume
    }

    // Returns C.TIME_UNSET while the duration is unknown.
    override fun getDuration(): Long {
        return exoPlayer.duration
    }

    override fun getMaxSeekToPreviousPosition(): Long {
        return exoPlayer.maxSeekToPreviousPosition
    }

    override fun getMediaItemAt(index: Int): MediaItem {
        return exoPlayer.getMediaItemAt(index)
    }

    override fun getMediaItemCount(): Int {
        return exoPlayer.mediaItemCount
    }

    override fun getMediaMetadata(): MediaMetadata {
        return exoPlayer.mediaMetadata
    }

    override fun getNextMediaItemIndex(): Int {
        return exoPlayer.nextMediaItemIndex
    }

    @Deprecated("Deprecated in Java")
    override fun getNextWindowIndex(): Int {
        return exoPlayer.nextWindowIndex
    }

    // After updateSettings runs, this equals the inverse of the settings' autoPlay value.
    override fun getPauseAtEndOfMediaItems(): Boolean {
        return exoPlayer.pauseAtEndOfMediaItems
    }

    override fun getPlayWhenReady(): Boolean {
        return exoPlayer.playWhenReady
    }

    override fun getPlaybackLooper(): Looper {
        return exoPlayer.playbackLooper
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return exoPlayer.playbackParameters
    }

    override fun getPlaybackState(): Int {
        return exoPlayer.playbackState
    }

    override fun getPlaybackSuppressionReason(): Int {
        return exoPlayer.playbackSuppressionReason
    }

    override fun getPlaylistMetadata(): MediaMetadata {
        return exoPlayer.playlistMetadata
    }

    override fun getPreloadConfiguration(): PreloadConfiguration {
        return exoPlayer.preloadConfiguration
    }

    override fun getPreviousMediaItemIndex(): Int {
        return exoPlayer.previousMediaItemIndex
    }

    @Deprecated("Deprecated in Java")
    override fun getPreviousWindowIndex(): Int {
        return exoPlayer.previousWindowIndex
    }

    override fun getRenderer(index: Int): Renderer {
        return exoPlayer.getRenderer(index)
    }

    override fun getRendererCount(): Int {
        return exoPlayer.rendererCount
    }

    override fun getRendererType(index: Int): Int {
        return exoPlayer.getRendererType(index)
    }

    // Reflects the repeat mode that updateSettings last wrote, unless the player was changed
    // directly after that.
    override fun getRepeatMode(): Int {
        return exoPlayer.repeatMode
    }

    override fun getScrubbingModeParameters(): ScrubbingModeParameters {
        return exoPlayer.scrubbingModeParameters
    }

    override fun getSecondaryRenderer(index: Int): Renderer? {
        return exoPlayer.getSecondaryRenderer(index)
    }

    override fun getSeekBackIncrement(): Long {
        return exoPlayer.seekBackIncrement
    }

    override fun getSeekForwardIncrement(): Long {
        return exoPlayer.seekForwardIncrement
    }

    override fun getSeekParameters(): SeekParameters {
        return exoPlayer.seekParameters
    }

    override fun getShuffleModeEnabled(): Boolean {
        return exoPlayer.shuffleModeEnabled
    }

    override fun getShuffleOrder(): ShuffleOrder {
        return exoPlayer.shuffleOrder
    }

    override fun getSkipSilenceEnabled(): Boolean {
        return exoPlayer.skipSilenceEnabled
    }

    override fun getSurfaceSize(): Size {
        return exoPlayer.surfaceSize
    }

    override fun getTotalBufferedDuration(): Long {
        return exoPlayer.totalBufferedDuration
    }

    // Returns the parameters that handleTrackSelection and updateSettings last built, including
    // the bitrate caps and the track preferences.
    override fun getTrackSelectionParameters(): TrackSelectionParameters {
        return exoPlayer.trackSelectionParameters
    }

    override fun getTrackSelector(): TrackSelector? {
        return exoPlayer.trackSelector
    }

    override fun getVideoChangeFrameRateStrategy(): Int {
        return exoPlayer.videoChangeFrameRateStrategy
    }

    override fun getVideoDecoderCounters(): DecoderCounters? {
        return exoPlayer.videoDecoderCounters
    }

    override fun getVideoFormat(): Format? {
        return exoPlayer.videoFormat
    }

    override fun getVideoScalingMode(): Int {
        return exoPlayer.videoScalingMode
    }

    override fun getVideoSize(): VideoSize {
        return exoPlayer.videoSize
    }

    // Reads 0 while the settings are muted, because updateSettings mutes through this volume.
    override fun getVolume(): Float {
        return exoPlayer.volume
    }

    override fun hasNextMediaItem(): Boolean {
        return exoPlayer.hasNextMediaItem()
    }

    override fun hasPreviousMediaItem(): Boolean {
        return exoPlayer.hasPreviousMediaItem()
    }

    override fun isCommandAvailable(command: Int): Boolean {
        return exoPlayer.isCommandAvailable(command)
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        return exoPlayer.isCurrentMediaItemDynamic
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return exoPlayer.isCurrentMediaItemLive
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return exoPlayer.isCurrentMediaItemSeekable
    }

    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowDynamic(): Boolean {
        return exoPlayer.isCurrentWindowDynamic
    }

    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowLive(): Boolean {
        return exoPlayer.isCurrentWindowLive
    }

    @Deprecated("Deprecated in Java")
    override fun isCurrentWindowSeekable(): Boolean {
        return exoPlayer.isCurrentWindowSeekable
    }

    override fun isDeviceMuted(): Boolean {
        return exoPlayer.isDeviceMuted
    }

    override fun isLoading(): Boolean {
        return exoPlayer.isLoading
    }

    override fun isPlaying(): Boolean {
        return exoPlayer.isPlaying
    }

    override fun isPlayingAd(): Boolean {
        return exoPlayer.isPlayingAd
    }

    // Becomes true once destroy, or release, has run.
    override fun isReleased(): Boolean {
        return exoPlayer.isReleased
    }

    override fun isScrubbingModeEnabled(): Boolean {
        return exoPlayer.isScrubbingModeEnabled
    }

    override fun isSleepingForOffload(): Boolean {
        return exoPlayer.isSleepingForOffload
    }

    override fun isTunnelingEnabled(): Boolean {
        return exoPlayer.isTunnelingEnabled
    }

    // For example, moveMediaItem(0, 2) on [A, B, C] gives [B, C, A].
    override fun moveMediaItem(currentIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItem(currentIndex, newIndex)
    }

    override fun moveMediaItems(fromIndex: Int, toIndex: Int, newIndex: Int) {
        exoPlayer.moveMediaItems(fromIndex, toIndex, newIndex)
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun play() {
        exoPlayer.play()
    }

    @Deprecated("Deprecated in Java")
    override fun prepare(mediaSource: MediaSource) {
        exoPlayer.prepare(mediaSource)
    }

    @Deprecated("Deprecated in Java")
    override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        exoPlayer.prepare(mediaSource, resetPosition, resetState)
    }

    override fun release() {
        exoPlayer.release()
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener) {
        exoPlayer.removeAnalyticsListener(listener)
    }

    override fun removeAudioOffloadListener(listener: ExoPlayer.AudioOffloadListener) {
        exoPlayer.removeAudioOffloadListener(listener)
    }

    override fun removeListener(listener: Player.Listener) {
        exoPlayer.removeListener(listener)
    }

    override fun removeMediaItem(index: Int) {
        exoPlayer.removeMediaItem(index)
    }

    // toIndex is exclusive. For example, removeMediaItems(0, 2) on [A, B, C] leaves [C].
    override fun removeMediaItems(fromIndex: Int, toIndex: Int) {
        exoPlayer.removeMediaItems(fromIndex, toIndex)
    }

    override fun replaceMediaItem(index: Int, mediaItem: MediaItem) {
        exoPlayer.replaceMediaItem(index, mediaItem)
    }

    override fun replaceMediaItems(fromIndex: Int, toIndex: Int, mediaItems: MutableList<MediaItem>) {
        exoPlayer.replaceMediaItems(fromIndex, toIndex, mediaItems)
    }

    // Clamped at 0. For example, a 10000 ms increment applied at 4000 ms lands on 0.
    override fun seekBack() {
        exoPlayer.seekBack()
    }

    override fun seekForward() {
        exoPlayer.seekForward()
    }

    override fun seekToNext() {
        exoPlayer.seekToNext()
    }

    override fun seekToNextMediaItem() {
        exoPlayer.seekToNextMediaItem()
    }

    override fun seekToPrevious() {
        exoPlayer.seekToPrevious()
    }

    override fun seekToPreviousMediaItem() {
        exoPlayer.seekToPreviousMediaItem()
    }

    override fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean) {
        exoPlayer.setAudioAttributes(audioAttributes, handleAudioFocus)
    }

    override fun setAudioSessionId(audioSessionId: Int) {
        exoPlayer.setAudioSessionId(audioSessionId)
    }

    override fun setAuxEffectInfo(auxEffectInfo: AuxEffectInfo) {
        exoPlayer.setAuxEffectInfo(auxEffectInfo)
    }

    override fun setCameraMotionListener(listener: CameraMotionListener) {
        exoPlayer.setCameraMotionListener(listener)
    }

    override fun setForegroundMode(foregroundMode: Boolean) {
        exoPlayer.setForegroundMode(foregroundMode)
    }

    override fun setHandleAudioBecomingNoisy(handleAudioBecomingNoisy: Boolean) {
        exoPlayer.setHandleAudioBecomingNoisy(handleAudioBecomingNoisy)
    }

    override fun setImageOutput(imageOutput: ImageOutput?) {
        exoPlayer.setImageOutput(imageOutput)
    }

    override fun setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems: Boolean) {
        exoPlayer.setPauseAtEndOfMediaItems(pauseAtEndOfMediaItems)
    }

    // Setting true or false has the same effect as play or pause. Playback actually runs only once
    // the player is ready.
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        exoPlayer.playbackParameters = playbackParameters
    }

    // Changes only the speed and keeps the current pitch, unlike updateSettings, which resets
    // pitch to 1.
    override fun setPlaybackSpeed(speed: Float) {
        exoPlayer.setPlaybackSpeed(speed)
    }

    override fun setPlaylistMetadata(mediaMetadata: MediaMetadata) {
        exoPlayer.setPlaylistMetadata(mediaMetadata)
    }

    override fun setPreferredAudioDevice(audioDeviceInfo: AudioDeviceInfo?) {
        exoPlayer.setPreferredAudioDevice(audioDeviceInfo)
    }

    override fun setPreloadConfiguration(preloadConfiguration: PreloadConfiguration) {
        exoPlayer.setPreloadConfiguration(preloadConfiguration)
    }

    override fun setPriority(priority: Int) {
        exoPlayer.setPriority(priority)
    }

    override fun setPriorityTaskManager(priorityTaskManager: PriorityTaskManager?) {
        exoPlayer.setPriorityTaskManager(priorityTaskManager)
    }

    override fun setRepeatMode(repeatMode: Int) {
        exoPlayer.setRepeatMode(repeatMode)
    }

    override fun setScrubbingModeEnabled(scrubbingModeEnabled: Boolean) {
        exoPlayer.isScrubbingModeEnabled = scrubbingModeEnabled
    }

    override fun setScrubbingModeParameters(
        scrubbingModeParameters: ScrubbingModeParameters
    ) {
        exoPlayer.setScrubbingModeParameters(scrubbingModeParameters)
    }

    override fun setSeekParameters(seekParameters: SeekParameters?) {
        exoPlayer.setSeekParameters(seekParameters)
    }

    override fun setShuffleModeEnabled(shuffleModeEnabled: Boolean) {
        exoPlayer.setShuffleModeEnabled(shuffleModeEnabled)
    }

    override fun setShuffleOrder(shuffleOrder: ShuffleOrder) {
        exoPlayer.setShuffleOrder(shuffleOrder)
    }

    override fun setSkipSilenceEnabled(skipSilenceEnabled: Boolean) {
        exoPlayer.setSkipSilenceEnabled(skipSilenceEnabled)
    }

    override fun setTrackSelectionParameters(parameters: TrackSelectionParameters) {
        exoPlayer.setTrackSelectionParameters(parameters)
    }

    override fun setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy: Int) {
        exoPlayer.setVideoChangeFrameRateStrategy(videoChangeFrameRateStrategy)
    }

    override fun setVideoEffects(videoEffects: MutableList<Effect>) {
        exoPlayer.setVideoEffects(videoEffects)
    }

    override fun setVideoFrameMetadataListener(listener: VideoFrameMetadataListener) {
        exoPlayer.setVideoFrameMetadataListener(listener)
    }

    override fun setVideoScalingMode(videoScalingMode: Int) {
        exoPlayer.videoScalingMode = videoScalingMode
    }

    override fun setVideoSurface(surface: Surface?) {
        exoPlayer.setVideoSurface(surface)
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        exoPlayer.setVideoSurfaceHolder(surfaceHolder)
    }

    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.setVideoSurfaceView(surfaceView)
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        exoPlayer.setVideoTextureView(textureView)
    }

    // Expects 0 to 1. updateSettings writes through the wrapped player's volume property, which is
    // the same target as this method.
    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }

    override fun setWakeMode(wakeMode: Int) {
        exoPlayer.setWakeMode(wakeMode)
    }

    // Keeps the playlist but drops loaded media, so prepare is needed before playback resumes.
    override fun stop() {
        exoPlayer.stop()
    }
}

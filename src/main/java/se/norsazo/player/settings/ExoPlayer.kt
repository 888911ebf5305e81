/*
 * Assembles a Media3 ExoPlayer from configured parts and keeps queued MediaTrack items in step
 * with fetched Video metadata. createApiClient gives an OkHttp client that stamps a User-Agent on
 * each request, and createMediaSourceFactory loads media through DynamicUriResolver on that
 * ApiClient's OkHttpClient. exoPlayerBuilder combines renderers, load control and a custom track
 * selector, which default to the factory functions here, and createExoPlayer wraps the built
 * player in CompositeExoPlayerImpl. The remaining functions compare and merge MediaTrack and Video
 * fields and refresh an Active player state; only updateQueueItem changes its input, editing the
 * passed list in place.
 */
package se.norsazo.player.settings

import android.content.Context
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import okhttp3.OkHttpClient
import se.norsazo.player.CompositeExoPlayerImpl
import se.norsazo.player.client.ApiClient
import se.norsazo.player.client.DynamicUriResolver
import se.norsazo.player.client.MediaVariantNotPresentPolicy
import se.norsazo.player.common.model.Video
import se.norsazo.player.common.model.state.Playback
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.tracks.Encryption
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Track
import se.norsazo.player.service.CustomTrackSelector
import se.norsazo.player.service.FormatFilterService
import se.norsazo.player.service.VideoReferenceService
import setting.CurrentItemSetting

fun createApiClient(
  apiEnvironment: ApiEnvironment = ApiEnvironment.production,
  videoApiUserAgent: String,
): ApiClient {
  // Runs as an application interceptor, so the header is added to each request before it goes to
  // the network; addHeader appends the value rather than replacing one already on the request.
  val okHttps = OkHttpClient.Builder()
    .addInterceptor { chain ->
      chain.proceed(
        chain.request().newBuilder()
          .addHeader("User-Agent", videoApiUserAgent)
          .build()
      )
    }
    .build()

  return ApiClient(okHttps, apiEnvironment)
}

fun createExoPlayer(
  context: Context,
  formatFilterService: FormatFilterService,
  playerSettings: PlayerManagerSettings,
  analyticsCollector: AnalyticsCollector,
  mediaSourceFactory: MediaSource.Factory,
): CompositeExoPlayerImpl {
  return CompositeExoPlayerImpl(
    exoPlayerBuilder(
      context = context,
      formatFilterService = formatFilterService,
      playerSettings = playerSettings,
      analyticsCollector = analyticsCollector,
      mediaSourceFactory = mediaSourceFactory,
    ).build()
  )
}

fun createLoadControl(loadControlSettings: LoadControlSettings): DefaultLoadControl {
  val minBufferMs = loadControlSettings.minBufferMs
  val maxBufferMs = loadControlSettings.maxBufferMs
  val bufferForPlaybackMs = loadControlSettings.bufferForPlaybackMs
  val bufferForPlaybackAfterRebufferMs = loadControlSettings.bufferForPlaybackAfterRebufferMs

  // The settings must keep 0 <= bufferForPlayback, bufferForPlaybackAfterRebuffer <= minBuffer <=
  // maxBuffer, or the Media3 builder rejects them with an IllegalArgumentException.
  return DefaultLoadControl.Builder()
    .setBufferDurationsMs(
      minBufferMs,
      maxBufferMs,
      bufferForPlaybackMs,
      bufferForPlaybackAfterRebufferMs,
    )
    .setPrioritizeTimeOverSizeThresholds(loadControlSettings.prioritizeTimeOverSizeThresholds)
    .build()
}

fun createMediaSourceFactory(
  videoReferenceService: VideoReferenceService,
  client: ApiClient,
  currentItemSetting: CurrentItemSetting,
): DefaultMediaSourceFactory {
  // Media loads run through DynamicUriResolver, which wraps an OkHttp data source built on the
  // ApiClient's OkHttpClient.
  val dataSourceFactory = DynamicUriResolver.Factory(
    videoReferenceService,
    OkHttpDataSource.Factory(client.okHttpClient),
    currentItemSetting,
  )
  val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
  val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()

  // DRM license requests use a new, bare OkHttpClient, so they skip the User-Agent interceptor,
  // and each call to this function creates another client.
  drmSessionManagerProvider.setDrmHttpDataSourceFactory(
    OkHttpDataSource.Factory(OkHttpClient())
  )
  // These setters change mediaSourceFactory itself, so the instance returned below carries the
  // DRM, CMCD and load-error settings even though the chained result is dropped.
  mediaSourceFactory
    .setDrmSessionManagerProvider(drmSessionManagerProvider)
    .setCmcdConfigurationFactory(CmcdConfiguration.Factory.DEFAULT)
    .setLoadErrorHandlingPolicy(MediaVariantNotPresentPolicy())

  return mediaSourceFactory
}

/**
 * Decoder fallback lets a renderer try the next listed decoder when the preferred one fails to
 * initialise.
 */
private fun createRendererFactory(context: Context): DefaultRenderersFactory =
  DefaultRenderersFactory(context).apply {
    forceEnableMediaCodecAsynchronousQueueing()
    setEnableDecoderFallback(true)
  }

/**
 * An empty preferredMimeTypes list spreads to no arguments, which leaves the video MIME type
 * preference unset.
 */
fun createTrackSelector(
  context: Context,
  formatFilterService: FormatFilterService,
  playerSettings: PlayerManagerSettings,
): DefaultTrackSelector =
  CustomTrackSelector(
    context,
    DefaultTrackSelector.Parameters.Builder().apply {
      setPreferredTextLanguage(
        playerSettings.accessibilityParameters.preferredText.languageCode
      )
      setPreferredAudioLanguage(
        playerSettings.accessibilityParameters.preferredAudio.languageCode
      )
      setPreferredVideoRoleFlags(
        playerSettings.accessibilityParameters.preferredVideo.roleFlag
      )

      setPreferredVideoMimeTypes(
        *playerSettings.playbackParameters.preferredMimeTypes
          .toTypedArray()
      )
    }
      .build(),
    formatFilterService,
  )

/**
 * Keeps at most playlistLimit tracks, starting at currentIndex. For 5 tracks, index 2 and limit 1
 * the result is [tracks[2]]. A list shorter than the limit comes back whole, including tracks
 * before currentIndex. currentIndex must lie in 0..size, or subList throws, and currentIndex ==
 * size gives an empty list.
 */
fun cutDownQueueForCast(
  currentIndex: Int,
  tracks: List<MediaTrack>,
  playlistLimit: Int = 1,
): List<MediaTrack> {
  return if (tracks.size < playlistLimit) {
    tracks
  } else {
    tracks.subList(currentIndex, tracks.size).take(playlistLimit)
  }
}

/**
 * Default arguments are evaluated at call time, so each call builds new renderers, load control
 * and track selector. The player is bound to the main looper and has to be used from that thread.
 * Turning autoplay off pauses it at the end of each item, and handleAudioFocus decides whether the
 * player manages audio focus itself.
 */
fun exoPlayerBuilder(
  context: Context,
  formatFilterService: FormatFilterService,
  playerSettings: PlayerManagerSettings,
  analyticsCollector: AnalyticsCollector,
  mediaSourceFactory: MediaSource.Factory,
  renderersFactory: DefaultRenderersFactory = createRendererFactory(context),
  loadControl: DefaultLoadControl = createLoadControl(playerSettings.loadControlSettings),
  defaultTrackSelector: DefaultTrackSelector = createTrackSelector(context, formatFilterService, playerSettings),
): ExoPlayer.Builder {
  return ExoPlayer.Builder(context, renderersFactory)
    .setHandleAudioBecomingNoisy(true)
    .setLoadControl(loadControl)
    .setWakeMode(C.WAKE_MODE_NETWORK)
    .setLooper(Looper.getMainLooper())
    .setSeekBackIncrementMs(playerSettings.playbackParameters.seekBackIncrementMillis)
    .setSeekForwardIncrementMs(playerSettings.playbackParameters.seekForwardIncrementMillis)
    .setPauseAtEndOfMediaItems(!playerSettings.playbackParameters.autoPlay)
    .setDeviceVolumeControlEnabled(playerSettings.playbackParameters.deviceVolumeControlEnabled)
    .setAnalyticsCollector(analyticsCollector)
    .setTrackSelector(defaultTrackSelector)
    .setVideoChangeFrameRateStrategy(C.VIDEO_CHANGE_FRAME_RATE_STRATEGY_OFF)
    .setBandwidthMeter(DefaultBandwidthMeter.Builder(context).build())
    .setMediaSourceFactory(mediaSourceFactory)
    .setAudioAttributes(
      AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        .build(),
      playerSettings.playbackParameters.handleAudioFocus,
    )
}

/**
 * A null video turns every right-hand side into null, so the result is true only if each compared
 * field of mediaTrack is null as well.
 */
fun mediaEqualsMedia(mediaTrack: MediaTrack, video: MediaTrack?): Boolean =
  with(mediaTrack) {
    svtId == video?.svtId
      && mmsStatistics?.assetId == video?.mmsStatistics?.assetId
      && durationSeconds == video?.durationSeconds
      && title == video?.title
      && subtitle == video?.subtitle
      && manifestUrl == video?.manifestUrl
      && isMediaLive == video?.isMediaLive
      && tracks == video?.tracks
  }

/**
 * Unlike mediaEqualsMedia this pairs renamed fields (title with programTitle, subtitle with
 * episodeTitle, isMediaLive with live) and skips tracks.
 */
fun mediaEqualsVideo(mediaTrack: MediaTrack, video: Video?): Boolean =
  with(mediaTrack) {
    svtId == video?.svtId
      && mmsStatistics?.assetId == video?.mmsStatistics?.assetId
      && durationSeconds == video?.contentDuration
      && title == video?.programTitle
      && subtitle == video?.episodeTitle
      && manifestUrl == video?.manifestUrl
      && isMediaLive == video?.live
  }

/**
 * Returns [media] with its metadata updated from [video].
 * Other kinds of tracks are returned unchanged.
 */
fun updateMediaFromVideo(media: MediaTrack, video: Video?): MediaTrack =
  when (media) {
    is MediaTrack.OnDemand ->
      media.copy(
        mmsStatistics = video?.toMmsStatistics(),
        durationSeconds = video?.contentDuration,
        title = media.title.ifBlank {
          // A blank title falls back to programTitle, or to an empty string when video is null.
          video?.programTitle ?: ""
        },
        subtitle = media.subtitle?.ifBlank {
          // A blank subtitle counts as missing, so "  " with episodeTitle "Part 2" yields "Part
          // 2". Meanwhile mmsStatistics, durationSeconds and firstFrameUri are overwritten, and
          // become null when video is null.
          null
        } ?: video?.episodeTitle,
        thumbnail = video?.thumbnailMap?.toThumbnail()
          ?: media.thumbnail,
        manifestUrl = video?.manifestUrl
          ?: media.manifestUrl,
        imageUri = media.imageUri ?: video?.getImageUri(),
        isLive = video?.live ?: false,
        firstFrameUri = video?.firstFrame,
        tracks = media.tracks.copy(
          subtitleType = video?.rights?.subtitleType?.let { type ->
            Track.SubtitleType(type)
          } ?: media.tracks.subtitleType,
          alternateTracks = video?.alternateTracks()
            ?: media.tracks.alternateTracks
        ),
        encryption = if (video?.isEncrypted() == true) {
          // Encryption is set again on each update: ClearKey only when isEncrypted() is true;
          // otherwise any earlier value is cleared.
          Encryption.ClearKey
        } else {
          null
        },
      )
    is MediaTrack.Channel ->
      media.copy(
        mmsStatistics = video?.toMmsStatistics(),
        durationSeconds = video?.contentDuration,
        title = video?.episodeTitle ?: media.title,
        subtitle = media.subtitle ?: video?.episodeTitle,
        simulcast = video?.simulcast ?: false,
        manifestUrl = video?.manifestUrl ?: media.manifestUrl,
        tracks = media.tracks.copy(
          alternateTracks = video?.alternateTracks()
            ?: media.tracks.alternateTracks
        )
      )
    else -> media
  }

/**
 * Returns a copy with the new queue and a playback value chosen by the rules below.
 */
fun updatePlayingState(
  state: PlayerState.Active,
  video: Video?,
  queue: List<MediaTrack>,
): PlayerState.Active {
  val newPlayback = when {
    // A live event that has not begun takes priority and waits for its start time, even when the
    // state is already pending.
    video?.isNotStartedLive() == true -> Playback.Pending(video.liveStartTimeUtcMs())
    // Any other pending state becomes Playing. For example, a pending state with video null, or
    // with video not a not-yet-started live event, switches to Playing. A non-pending state keeps
    // its playback.
    state.inPendingState -> Playback.Playing
    else -> state.playback
  }
  return state.copy(
    playback = newPlayback,
    queue = queue
  )
}

/**
 * Edits queue in place and returns the same list. Every entry whose svtId matches is updated,
 * duplicates included. With no match the list is left unchanged.
 */
fun updateQueueItem(
  queue: MutableList<MediaTrack>,
  svtId: String,
  video: Video?,
): MutableList<MediaTrack> {
  // Replacing elements by index does not change the list's size, so the iteration continues over
  // the entries being replaced.
  queue.forEachIndexed { index, track ->
    if (track.svtId == svtId) {
      queue[index] = updateMediaFromVideo(track, video)
    }
  }
  return queue
}

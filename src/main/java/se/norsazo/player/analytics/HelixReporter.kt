/*
 * Turns player events into Helix video analytics calls on a VideoPlayback created from the Helix
 * client's tracker. reportHelix is the entry point: a MediaItemTransition creates the playback,
 * play, pause, buffer, seek and track events go through assureStart so a start is sent ahead of
 * them, and end, error or exit events send an End and drop the playback, so later events are
 * ignored until the next transition. reportDuration is polled for heartbeats and a one-time
 * completion. Caller values, cast sender details and the loop flag are merged into most value
 * lists.
 */
package se.norsazo.player.analytics

import analytics.AnalyticsTracker
import analytics.CustomEventValue
import analytics.EventAction
import analytics.PlayState
import analytics.StreamType
import analytics.ValueMapBuilder
import analytics.VideoPlayback
import analytics.events.Client
import okio.ByteString
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventTime
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.MediaTrack

/**
 * Holds per-item state between events, so events must arrive in player order: a PlaybackInitiated
 * before the start it times, and a MediaItemTransition before any event that needs a playback.
 */
class HelixReporter(private val helixClient: Helix) {

    /**
     * Copied from each MediaItemTransition; it chooses which timestamp sendStart uses and is
     * reported under AUTOPLAY.
     */
    private var autoEnd: Boolean = false
    /**
     * Set by a cast receiver load request and cleared when the receiver application stops; while
     * set, its fields are appended to every merged value list.
     */
    private var castSenderInfo: SenderInfo? = null
    /**
     * Guards against a second completion for the same item; createNewPlayback resets it and
     * sendCompletion sets it.
     */
    private var completed: Boolean = false
    /**
     * When false, reportHelix, reportDuration and exited return at once, so no state is updated
     * either.
     */
    private var enableReporting = true
    /**
     * Becomes true on the first IsPlaying after a MediaItemTransition; TracksChanged is ignored
     * until then.
     */
    private var hasStartedPlaying = false
    /**
     * Reported as LOOPED in every merged value list; a looped transition keeps the current
     * playback instead of creating a new one.
     */
    private var looped = false
    private var region: String? = null
    /**
     * Caller-supplied values; PlaybackInitiated replaces the whole set with the event's values,
     * while setCustomEventValues only adds or replaces entries.
     */
    private var customEventValues: MutableSet<EventValue> = mutableSetOf()
    /**
     * Realtime timestamp of the last PlaybackInitiated, used as the start time for starts that are
     * not automatic.
     */
    private var t1: Long = 0
    /**
     * Null before the first transition and after any ending event; every playback-dependent branch
     * uses a null-safe apply, so events then do nothing.
     */
    private var videoPlayback: VideoPlayback? = null

    companion object {
        const val AUTOPLAY = "autoplay"
        const val LOOPED = "loopedVideo"
        const val LAUNCH_DEVICE = "launchDevice"
        const val SENDER_SESSION_ID = "senderSessionId"
        const val SENDER_CLIENT_ID = "senderClientId"
        const val AUTOPLAY_NEXT_SETTING = "autoplayNextSetting"
        const val ERROR_MESSAGE = "errorMessage"
        const val FALLBACK_OFF = "Off"
        const val PLAYER_VIDEO = "playerVideo"
        const val PLAYER_AUDIO = "playerAudio"
        const val PLAYER_SUBTITLE = "playerSubtitle"
        const val PLAYER_LOCAL_NEWS_REGION = "playerLocalNewsRegion"
        const val USER_INITIATED_START = "userInitiatedStart"

        /**
         * Whether the next start counts as user initiated (a swipe or the first start)
         * rather than automatic as part of a playlist.
         *
         * This variable starts out as true and is set to false when
         * `Event.QueueFinished` is fired.
         */
        private var isSwipeOrFirstStart = true
    }

    /**
     * Sends the start before running the block, for every event routed through here; whether a
     * repeated start is deduplicated is left to VideoPlayback.sendStart.
     */
    private fun assureStart(playback: VideoPlayback, block: (VideoPlayback) -> Unit) {
        sendStart(playback)
        block(playback)
    }

    /**
     * Returns null when the transition carries no media item, which leaves later events unreported
     * until a transition with an item. The playback id is the event's realtime milliseconds as
     * text.
     */
    private fun createNewPlayback(tracker: AnalyticsTracker, mediaTrack: MediaTrack?, eventTime: EventTime): VideoPlayback? {
        return if (mediaTrack != null) {
            completed = false
            VideoPlayback(tracker, eventTime.realtimeMs.toString(), mediaTrack.svtId)
        } else {
            null
        }
    }

    /**
     * Sends End with action Exited at the given progress, then always drops the playback, even if
     * it was already null.
     */
    private fun exited(progress: Long) {
        if (!enableReporting) {
            return
        }

        videoPlayback?.apply {
            sendEvent(PlayState.End, EventAction.Exited, progress, getCustomEventValues())
        }
        videoPlayback = null
    }

    /**
     * Sender values are empty when no cast sender is known; the looped flag is always present, as
     * "true" or "false".
     */
    private fun extraCustomEventValues(): Set<EventValue> {
        val senderValues = castSenderInfo?.toEventValues() ?: emptySet()
        val loopedValue = EventValue(LOOPED, looped.toString())
        val values = senderValues + listOf(loopedValue)
        return values
    }

    /**
     * Caller values come first, then sender and loop values; the set union drops exact duplicates
     * before each entry is converted into a CustomEventValue.
     */
    private fun getCustomEventValues(): Array<CustomEventValue> {
        return (customEventValues + extraCustomEventValues())
            .map { CustomEventValue(key = it.key, stringValue = it.stringValue, numericValue = it.numericValue) }
            .toTypedArray()
    }

    fun clearCustomEventValues() {
        customEventValues.clear()
    }

    /**
     * Meant to be polled. A heartbeat goes out only while playing and once the interval has
     * passed, for example last heartbeat at 10000 ms with a 30000 ms interval sends at 40001 ms
     * but not at 40000 ms.
     */
    fun reportDuration(progressState: AnalyticsProgressReport) {
        if (!enableReporting) return
        videoPlayback?.apply {
            val progress = progressState.progressMillis
            val currentTimeMillis = System.currentTimeMillis()
            if (isPlaying() && lastHeartbeatMs + heartbeatIntervalMs < currentTimeMillis) {
                sendEvent(state = PlayState.Heartbeat, progress = progress)
            }

            // Completion is sent at most once per item because sendCompletion sets completed,
            // which stays true until the next playback is created.
            if (progressState.sendCompleted && !completed) {
                sendCompletion(this)
            }
        }
    }

    /**
     * The tracksProvider is only called on IsPlaying, so track lookup costs nothing for other
     * events.
     */
    fun reportHelix(event: Event, tracksProvider: () -> AvailableTracks?) {
        if (!enableReporting) {
            return
        }
        when (event) {
            is Event.PlaybackInitiated -> {
                t1 = event.eventTime.realtimeMs
                customEventValues = event.customEventValues.toMutableSet()
                // Reads the shared flag before resetting it, so a QueueFinished affects only the
                // next initiated playback; later ones count as user initiated again.
                setUserInitiatedStart(isSwipeOrFirstStart)
                isSwipeOrFirstStart = true
            }

            is Event.LoadError -> {
                // Only canceled load errors end the playback; other load errors leave it running.
                if (event.wasCanceled) {
                    videoPlayback?.apply {
                        sendEvent(
                            progress = event.eventTime.currentPlaybackPositionMs,
                            state = PlayState.End,
                            eventAction = EventAction.Error,
                            customEventValues = getCustomEventValues()
                        )
                        videoPlayback = null
                    }
                }
            }

            is Event.PlayerError -> {
                // Non-fatal player errors are not reported.
                if (event.wasFatal) {
                    videoPlayback?.apply {
                        // The error message, when present, is placed ahead of the merged values.
                        val messageValue = event.error?.fullErrorMessage()?.let {
                            CustomEventValue(key = ERROR_MESSAGE, stringValue = it)
                        }
                        sendEvent(
                            state = PlayState.End,
                            eventAction = EventAction.Error,
                            progress = event.eventTime.currentPlaybackPositionMs,
                            customEventValues = (listOfNotNull(messageValue) + getCustomEventValues()).toTypedArray()
                        )
                        videoPlayback = null
                    }
                }
            }

            is Event.IsPlaying -> {
                hasStartedPlaying = true
                videoPlayback?.apply {
                    assureStart(this) {
                        val tracks = tracksProvider()
                        val selectedAudioTrack = tracks?.selectedAudioTrack()
                        val selectedSubtitleTrack = tracks?.selectedTextTrack()
                        val selectedVideoTrack = tracks?.selectedVideoTrack()
                        // Collects the subtitle, audio and merged values for the Play event. The
                        // video track label goes into the playback's own customValues instead.
                        val customEventValues = ValueMapBuilder(null)
                        if (selectedVideoTrack != null) {
                            customValues.addAll(
                                arrayOf(
                                    CustomEventValue(
                                        key = PLAYER_VIDEO,
                                        stringValue = selectedVideoTrack.analyticsString()
                                    )
                                )
                            )
                        }
                        // Subtitle and audio fall back to "Off" when no track is selected or
                        // tracks are unavailable.
                        customEventValues.add(
                            CustomEventValue(
                                key = PLAYER_SUBTITLE,
                                stringValue = selectedSubtitleTrack?.label ?: FALLBACK_OFF
                            )
                        )
                        customEventValues.add(
                            CustomEventValue(
                                key = PLAYER_AUDIO,
                                stringValue = selectedAudioTrack?.label ?: FALLBACK_OFF
                            )
                        )
                        getCustomEventValues().forEach { customEventValues.add(it) }
                        // Play is sent only when the playback is not already playing, so repeated
                        // IsPlaying events do not send duplicates.
                        if (!isPlaying()) {
                            val progress = event.eventTime.currentPlaybackPositionMs
                            val values = createBuilder(customEventValues.map.values.toTypedArray())
                            if (awaitingTtff) {
                                awaitingTtff = false
                                // Time to first frame in seconds, reported once per playback: 1500
                                // ms after startedAtMs gives 1.5.
                                val timeToFirstFrame: Double = (System.currentTimeMillis() - startedAtMs).toDouble() / 1000
                                values.add(CustomEventValue(key = "qoeTTFF", numericValue = timeToFirstFrame))
                            }
                            sendEvent(
                                state = PlayState.Play,
                                progress = progress,
                                customEventValues = values.map.values.toTypedArray()
                            )
                        }
                    }
                }
            }

            is Event.IsPaused -> {
                videoPlayback?.apply {
                    assureStart(this) {
                        // Pause is sent only from a playing state, so pausing twice sends one
                        // event.
                        if (isPlaying()) {
                            sendEvent(
                                state = PlayState.Pause,
                                progress = event.eventTime.currentPlaybackPositionMs,
                                customEventValues = getCustomEventValues()
                            )
                        }
                    }
                }
            }

            is Event.BufferingStarted -> {
                // Buffering start and stop are sent as Pause and Play with the Buffer action and
                // no custom values.
                videoPlayback?.apply {
                    assureStart(this) {
                        sendEvent(
                            state = PlayState.Pause,
                            progress = event.eventTime.currentPlaybackPositionMs,
                            eventAction = EventAction.Buffer,
                            customEventValues = null
                        )
                    }
                }
            }

            is Event.BufferingStopped -> {
                videoPlayback?.apply {
                    assureStart(this) {
                        sendEvent(
                            state = PlayState.Play,
                            progress = event.eventTime.currentPlaybackPositionMs,
                            eventAction = EventAction.Buffer,
                            customEventValues = null
                        )
                    }
                }
            }

            is Event.SeekStarted -> {
                videoPlayback?.apply {
                    assureStart(this) {
                        sendEvent(
                            state = PlayState.Pause,
                            progress = event.eventTime.currentPlaybackPositionMs,
                            eventAction = EventAction.Seek,
                            customEventValues = getCustomEventValues()
                        )
                    }
                }
            }

            is Event.SeekStopped -> {
                videoPlayback?.apply {
                    assureStart(this) {
                        sendEvent(
                            state = PlayState.Play,
                            progress = event.eventTime.currentPlaybackPositionMs,
                            eventAction = EventAction.Seek,
                            customEventValues = getCustomEventValues()
                        )
                    }
                }
            }

            is Event.TracksChanged -> {
                // All four tracks and the video format must be known; otherwise the change is
                // silently skipped.
                if (hasStartedPlaying) {
                    val videoTrack = event.tracks.selectedVideoTrack()
                    val audioTrack = event.tracks.selectedAudioTrack()
                    val subtitleTrack = event.tracks.selectedTextTrack()
                    val videoFormat = videoTrack?.selectedVideoFormat()
                    if (audioTrack != null && videoTrack != null && videoFormat != null && subtitleTrack != null) {
                        videoPlayback?.apply {
                            assureStart(this) {
                                // Stores the new track labels on the playback, then reports
                                // bitrates and a resolution such as "1280x720" as a StreamUpdated
                                // heartbeat.
                                customValues.addAll(
                                    arrayOf(
                                        CustomEventValue(PLAYER_VIDEO, stringValue = videoTrack.analyticsString()),
                                        CustomEventValue(PLAYER_AUDIO, stringValue = audioTrack.analyticsString()),
                                        CustomEventValue(PLAYER_SUBTITLE, stringValue = subtitleTrack.analyticsString())
                                    )
                                )
                                sendEvent(
                                    state = PlayState.Heartbeat,
                                    eventAction = EventAction.StreamUpdated,
                                    progress = event.eventTime.currentPlaybackPositionMs,
                                    customEventValues = arrayOf(
                                        CustomEventValue("videoBitrate", numericValue = videoFormat.bitrate.toDouble()),
                                        CustomEventValue(
                                            "videoResolution",
                                            stringValue = videoFormat.width.toString() + "x" + videoFormat.height
                                        ),
                                        CustomEventValue("audioBitrate", numericValue = audioTrack.bitrate.toDouble())
                                    )
                                )
                            }
                        }
                    }
                }
            }

            is Event.PlaybackEnded -> {
                videoPlayback?.apply {
                    assureStart(this) {
                        // Modes other than 0, 1 and 2 send nothing beyond the start from
                        // assureStart.
                        when (event.repeatMode) {
                            // Repeat off or repeat all
                            0, 2 -> {
                                // Reports End at the item's full duration and drops the playback;
                                // the next item needs a new MediaItemTransition.
                                sendEvent(
                                    state = PlayState.End,
                                    progress = event.mediaItemDurationMillis,
                                    customEventValues = getCustomEventValues(),
                                    eventAction = EventAction.Ended
                                )
                                videoPlayback = null
                            }

                            // Repeat one
                            1 -> {
                                // Models the loop as a pause at the end, a seek, a "loopedstart"
                                // event and a seek back to 0 with Play. The playback is kept, so
                                // its id and state carry into the next loop.
                                sendEvent(
                                    state = PlayState.Pause,
                                    progress = event.mediaItemDurationMillis,
                                    customEventValues = getCustomEventValues()
                                )
                                sendEvent(
                                    state = PlayState.Pause,
                                    progress = event.mediaItemDurationMillis,
                                    customEventValues = getCustomEventValues(),
                                    eventAction = EventAction.Seek
                                )
                                // Set before the values are merged, so the looped start already
                                // reports LOOPED as true.
                                looped = true
                                // Loops always count as automatic starts.
                                setUserInitiatedStart(false)
                                // Custom event values keyed by their key, in insertion order
                                val customValues = getCustomEventValues()
                                    .associateByTo(LinkedHashMap()) { it.key }
                                // The playback id is added only when non-empty; put keeps an
                                // existing key's position and replaces its value.
                                val playbackIdValue = CustomEventValue(key = "playback_id", stringValue = playbackId)
                                if (!playbackIdValue.stringValue.isNullOrEmpty() || playbackIdValue.numericValue != null) {
                                    customValues.put("playback_id", playbackIdValue)
                                }
                                val params = customValues.values.toTypedArray()
                                // The stream type becomes "video-live" for live streams and
                                // "video" otherwise, matching sendCompletion.
                                val streamText = if (streamType == StreamType.Live) "video-live" else "video"
                                analyticsTracker.trackVideoEvent("loopedstart", videoId, streamText, listOf(), *params)

                                sendEvent(state = PlayState.Play, progress = 0, customEventValues = getCustomEventValues(), eventAction = EventAction.Seek)
                            }
                        }
                    }
                }
            }

            is Event.MediaItemTransition -> {
                // Resets per-item flags so TracksChanged waits for the new item to play.
                hasStartedPlaying = false
                autoEnd = event.autoEnd
                looped = event.looped
                // A looped transition keeps the existing playback; with no tracker the old
                // playback stays too.
                if (!looped) {
                    helixClient.tracker?.also {
                        videoPlayback = createNewPlayback(it, event.mediaItem, event.eventTime)
                    }
                }
            }

            // Videos starting after this are considered non-swipe starts unless changed.
            is Event.QueueFinished -> isSwipeOrFirstStart = false

            is Event.MetaDataUpdated -> {
                // Stream type follows the media item's live flag; a missing item counts as
                // on-demand.
                videoPlayback?.apply {
                    streamType = if (event.mediaItem?.isMediaLive == true) StreamType.Live else StreamType.OnDemand
                }
            }

            is Event.Exited -> {
                exited(event.progress)
            }

            is Event.OnReceiverLoadRequest -> {
                val request = event.castReceiverLoadRequest.loadRequest
                val helixConfig = request.helixConfig
                val senderSessionId = helixConfig?.sessionId
                val senderClientId = helixConfig?.clientId
                // The sender's platform is preferred over the request's launch device.
                val launchDevice = request.sender?.platform ?: request.launchDevice

                castSenderInfo = SenderInfo(senderSessionId, senderClientId, launchDevice)
            }

            is Event.OnReceiverApplicationStopped -> {
                castSenderInfo = null
            }

            // Other events are not reported
            else -> {}
        }
    }

    /**
     * Does nothing for a null token or when the tracker has no session; otherwise replaces the
     * cached client using the tracker's session id and count.
     */
    fun setAnalyticsToken(helixAnalyticsToken: String?) {
        helixAnalyticsToken ?: return
        helixClient.tracker?.apply {
            val session = this.session ?: return
            client.cachedClient = Client(
                sessionId,
                helixAnalyticsToken,
                session.id,
                null,
                0L,
                session.count, emptyList<Any>(), ByteString.EMPTY
            )
        }
    }

    /**
     * Removes values equal to the given ones, then adds them all, leaving other entries untouched.
     */
    fun setCustomEventValues(customEventValues: List<EventValue>) {
        this.customEventValues.removeAll(customEventValues.toSet())
        this.customEventValues.addAll(customEventValues)
    }

    fun setEnableReporting(enable: Boolean) {
        this.enableReporting = enable
    }
    fun setRegion(region: String?) {
        this.region = region
    }

    /**
     * Sends "videocompletion" only if this playback has not sent one yet, but marks the reporter
     * completed either way.
     */
    private fun sendCompletion(playback: VideoPlayback) {
        val customValues = getCustomEventValues()
        if (!playback.completionSent) {
            playback.completionSent = true
            val valuesByKey = customValues.associateByTo(LinkedHashMap()) { it.key }
            val playbackId = CustomEventValue(key = "playback_id", stringValue = playback.playbackId)
            if (!playbackId.stringValue.isNullOrEmpty() || playbackId.numericValue != null) {
                valuesByKey.put("playback_id", playbackId)
            }
            playback.analyticsTracker.trackVideoEvent(
                "videocompletion", playback.videoId,
                if (playback.streamType == StreamType.Live) "video-live" else "video", listOf(), *valuesByKey.values.toTypedArray())
        }
        completed = true
    }

    /**
     * Prepends AUTOPLAY and, when a region is set, the region ahead of the merged values.
     */
    private fun sendStart(playback: VideoPlayback) {
        val autoEndValue = CustomEventValue(key = AUTOPLAY, stringValue = autoEnd.toString())
        val regionValue = region?.let {
            CustomEventValue(key = PLAYER_LOCAL_NEWS_REGION, stringValue = it)
        }
        val customValues = (
            listOfNotNull(
                autoEndValue,
                regionValue
            ) + getCustomEventValues()
        ).toTypedArray()
        // Automatic starts are stamped with the current wall-clock time; other starts use t1, the
        // realtime of the last PlaybackInitiated.
        if (autoEnd) {
            playback.sendStart(customEventValues = customValues, usePlaybackTimestamp = false, playbackTimeStamp = System.currentTimeMillis())
        } else {
            playback.sendStart(customEventValues = customValues, usePlaybackTimestamp = true, playbackTimeStamp = t1)
        }
    }

    /**
     * Goes through setCustomEventValues, so the value joins the caller values and appears in every
     * later merged list.
     */
    private fun setUserInitiatedStart(
        userInitiatedStart: Boolean,
    ) {
        setCustomEventValues(
            listOf(
                EventValue(USER_INITIATED_START, userInitiatedStart.toString())
            )
        )
    }

    /**
     * Sender details from a cast load request; any of them may be missing.
     */
    internal data class SenderInfo(
        val sessionId: String?,
        val clientId: String?,
        val launchDevice: String?,
    ) {
        /**
         * Null fields are left out, so an empty set results when nothing is known.
         */
        fun toEventValues(): Set<EventValue> {
            return setOfNotNull(
                sessionId?.let { EventValue(SENDER_SESSION_ID, it) },
                clientId?.let { EventValue(SENDER_CLIENT_ID, it) },
                launchDevice?.let { EventValue(LAUNCH_DEVICE, it) },
            )
        }
    }
}

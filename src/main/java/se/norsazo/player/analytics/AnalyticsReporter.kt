/*
 * Passes playback events and settings on to two optional reporters, Helix and Nielsen, either of
 * which may be null. report reads an event channel until it closes. It drops an event if the
 * transition from the last accepted event is not allowed, if its position is past the media
 * duration, or if it repeats the previous event's type. An accepted event becomes lastSentEvent
 * and goes to the optional dispatcher while reporting is enabled. It is then given to each
 * reporter, and their failures are logged, not rethrown. enableReporting and updateSettings switch
 * the reporters' own flags.
 */
package se.norsazo.player.analytics

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach

import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.EventValue
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.util.debug

class AnalyticsReporter(
    private val helixReporter: HelixReporter? = null,
    private val nielsenReporter: NielsenReporter? = null
) {
    /**
     * Gates only the dispatcher; the reporters follow the flags set through enableHelixReporting
     * and enableNielsenReporting.
     */
    private var reportingEnabled = true
    /**
     * Starts as NoEvent, so the first event must be a valid transition from NoEvent.
     */
    private var lastSentEvent: Event = Event.NoEvent

    private fun enableHelixReporting(enable: Boolean) {
        helixReporter?.setEnableReporting(enable)
    }

    private fun enableNielsenReporting(enable: Boolean) {
        nielsenReporter?.enableReporting = enable
    }

    fun reportDuration(progressState: AnalyticsProgressReport) {
        helixReporter?.reportDuration(progressState)
        nielsenReporter?.reportDuration(progressState)
    }

    fun setCustomEventValues(eventValues: List<EventValue>) {
        helixReporter?.setCustomEventValues(eventValues)
    }

    /**
     * Region and token reach Helix before its enable flag changes. reportingEnabled is left alone,
     * so the dispatcher gating stays as it was.
     */
    fun updateSettings(settingsState: SettingsState.Active) {
        helixReporter?.setRegion(settingsState.region)
        helixReporter?.setAnalyticsToken(settingsState.helixAnalyticsToken)
        enableNielsenReporting(settingsState.enableNielsenReporting)
        enableHelixReporting(settingsState.enableHelixReporting)
    }

    fun enableReporting(enable: Boolean) {
        enableHelixReporting(enable)
        enableNielsenReporting(enable)
        reportingEnabled = enable
    }

    suspend fun report(
        eventChannel: ReceiveChannel<Event>,
        durationProvider: () -> Number,
        tracksProvider: () -> AvailableTracks?,
        dispatcher: ((Event) -> Unit)? = null
    ) {
        // consumeEach suspends until the channel is closed and cancels the channel when it exits.
        eventChannel.consumeEach {
            val fromEvent = lastSentEvent
            val toEvent = it
            // durationProvider is called again for each event, so a duration that changes during
            // playback is honoured.
            if (!isValidEvent(
                    fromEvent,
                    toEvent,
                    durationProvider
                ) || isInvalidDuplicate(it)
            )
                return@consumeEach

            // Recorded before any reporter runs, so a reporter that throws still counts as sent
            // for the validity and duplicate checks.
            lastSentEvent = it

            if (reportingEnabled) {
                dispatcher?.invoke(it)
            }

            // Separate try blocks, so a Helix failure does not stop the same event from reaching
            // Nielsen.
            try {
                helixReporter?.reportHelix(it, tracksProvider)
            } catch (error: Exception) {
                debug("AnalyticsReporter", "Helix reporting failed: $error")
            }

            try {
                nielsenReporter?.reportNielsen(it)
            } catch (error: Exception) {
                debug("AnalyticsReporter", "Nielsen reporting failed: $error")
            }
        }
    }

    /**
     * Compares event classes only, so a second IsPlaying in a row is dropped even if its position
     * differs. Types not listed, such as MediaItemTransition, are never treated as duplicates.
     */
    private fun isInvalidDuplicate(event: Event) =
            when (event) {
                is Event.IsPlaying -> lastSentEvent is Event.IsPlaying
                is Event.IsPaused -> lastSentEvent is Event.IsPaused
                is Event.LoadError -> lastSentEvent is Event.LoadError
                is Event.BufferingStarted -> lastSentEvent is Event.BufferingStarted
                is Event.BufferingStopped -> lastSentEvent is Event.BufferingStopped
                is Event.PlayerError -> lastSentEvent is Event.PlayerError
                is Event.PlaybackEnded -> lastSentEvent is Event.PlaybackEnded
                is Event.SeekStarted -> lastSentEvent is Event.SeekStarted
                is Event.SeekStopped -> lastSentEvent is Event.SeekStopped
                else -> false
            }
}

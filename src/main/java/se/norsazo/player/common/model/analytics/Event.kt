/*
 * Models player and cast analytics events as a sealed hierarchy in which each event reports,
 * through validTransitionList, the event classes it accepts next. Two companion lists set the
 * defaults: allEventsList admits anything, while baseList holds track, metadata, queue, error,
 * cast, sender and exit events. The playing, paused, seek, buffering, queue-finished and
 * item-transition events append baseList to their own few allowed successors. PlayerError and
 * LoadError pick their list from their own fields, so two instances of one class can answer
 * differently.
 */
package se.norsazo.player.common.model.analytics

import se.norsazo.player.common.model.state.CastCredentials
import se.norsazo.player.common.model.state.CastReceiverLoadRequest
import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.MediaTrack
import java.io.IOException
import kotlin.reflect.KClass

/**
 * Every event carries an EventTime. Branches built with listOf or + return a new list on each
 * call, while those returning allEventsList hand back the one shared companion list.
 */
sealed interface Event {
    val eventTime: EventTime

    fun validTransitionList(): List<KClass<out Event>>

    companion object {
        // Events that return this list accept only the classes named here, so a new subclass must
        // be added here before those events accept it.
        val allEventsList: List<KClass<out Event>> = listOf(
            NoEvent::class,
            MediaItemTransition::class,
            ChromeCastSessionEnded::class,
            ChromeCastSessionEnding::class,
            ChromeCastSessionStarted::class,
            ChromeCastSessionStarting::class,
            OnSenderConnected::class,
            OnSenderDisconnected::class,
            OnReceiverLoadRequest::class,
            IsPlaying::class, IsPaused::class,
            SeekStarted::class, SeekStopped::class,
            BufferingStarted::class,
            BufferingStopped::class,
            PlaybackEnded::class,
            PlayerError::class,
            LoadError::class,
            TracksChanged::class,
            PlaybackInitiated::class,
            MetaDataUpdated::class,
            QueueFinished::class,
            IsReady::class,
            Exited::class,
        )
        // A subset of allEventsList without NoEvent, IsReady, IsPlaying, IsPaused, the seek events
        // or the buffering events. Spreading it with toTypedArray places its entries after an
        // event's own entries, in this order.
        val baseList: List<KClass<out Event>> = listOf(
            TracksChanged::class,
            MediaItemTransition::class,
            QueueFinished::class,
            PlaybackInitiated::class,
            MetaDataUpdated::class,
            PlaybackEnded::class,
            PlayerError::class,
            LoadError::class,
            ChromeCastSessionEnded::class,
            ChromeCastSessionEnding::class,
            ChromeCastSessionStarted::class,
            ChromeCastSessionStarting::class,
            OnSenderConnected::class,
            OnSenderDisconnected::class,
            OnReceiverLoadRequest::class,
            Exited::class,
        )
    }

    data object NoEvent : Event {
        /**
         * As a singleton it cannot take a time from a constructor, so it holds a fixed EventTime
         * of -1 in both fields, shared by every reference.
         */
        override val eventTime: EventTime = EventTime(-1L, -1L)

        /**
         * NoEvent places no restriction, so any class in allEventsList may follow it.
         */
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList
    }

    data class ChromeCastSessionEnded(
        override val eventTime: EventTime,
        val sessionId: String?,
        val errorCode: Int,
    ) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList
    }

    data class ChromeCastSessionEnding(
        override val eventTime: EventTime,
        val sessionId: String?,
        val hasMedia: Boolean,
    ) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList
    }

    data class ChromeCastSessionStarted(
        override val eventTime: EventTime,
        val sessionId: String?,
    ) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList
    }

    data class ChromeCastSessionStarting(
        override val eventTime: EventTime,
        val sessionId: String?,
    ) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList
    }

    data class Exited(val progress: Long, override val eventTime: EventTime) : Event {
        /**
         * allEventsList already contains every entry of baseList, so the concatenation only
         * repeats classes. A membership check gives the same answer as allEventsList alone, but
         * the size and order differ; the same holds for the other overrides that use allEventsList
         * + baseList.
         */
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList + baseList
    }

    data class IsReady(override val eventTime: EventTime) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList
    }

    data class OnReceiverApplicationStopped(override val eventTime: EventTime) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList + baseList
    }

    data class OnReceiverLoadRequest(
        val castReceiverLoadRequest: CastReceiverLoadRequest,
        override val eventTime: EventTime,
    ) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList + baseList
    }

    data class OnSenderConnected(
        val castCredentials: CastCredentials?,
        val sessionId: String?,
        override val eventTime: EventTime,
    ) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList + baseList
    }

    data class OnSenderDisconnected(override val eventTime: EventTime) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList + baseList
    }

    data class PlaybackInitiated(
        override val eventTime: EventTime,
        val mediaItem: MediaTrack?,
        val customEventValues: List<EventValue>,
        val repeatMode: Int = 0,
    ) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList
    }

    data class PlaybackEnded(
        override val eventTime: EventTime,
        val mediaItemDurationMillis: Long,
        val autoEnd: Boolean,
        val repeatMode: Int = 0,
    ) : Event {
        /**
         * After playback ends, only a move to another item, the end of the queue, a new receiver
         * load or Exited is accepted. IsPlaying, errors and cast session events are all excluded,
         * since this list omits baseList.
         */
        override fun validTransitionList(): List<KClass<out Event>> = listOf(
            MediaItemTransition::class,
            QueueFinished::class,
            OnReceiverLoadRequest::class,
            Exited::class,
        )
    }

    data class TracksChanged(override val eventTime: EventTime, val tracks: AvailableTracks) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList
    }

    data class MetaDataUpdated(override val eventTime: EventTime, val mediaItem: MediaTrack?) : Event {
        override fun validTransitionList(): List<KClass<out Event>> = allEventsList
    }

    data class IsPlaying(override val eventTime: EventTime) : Event {
        /**
         * From playing, the player may pause, start a seek or start buffering. SeekStopped and
         * BufferingStopped are not accepted directly, and neither is a repeated IsPlaying.
         */
        override fun validTransitionList(): List<KClass<out Event>> = listOf(
            IsPaused::class,
            SeekStarted::class,
            BufferingStarted::class,
            *baseList.toTypedArray(),
        )
    }

    data class IsPaused(override val eventTime: EventTime) : Event {
        /**
         * From paused, both seek events and a resume are accepted, but BufferingStarted is not.
         */
        override fun validTransitionList(): List<KClass<out Event>> = listOf(
            IsPlaying::class,
            SeekStarted::class,
            SeekStopped::class,
            *baseList.toTypedArray(),
        )
    }

    data class QueueFinished(
        override val eventTime: EventTime,
        val mediaItem: MediaTrack?,
        val autoEnd: Boolean,
    ) : Event {
        /**
         * Among the playback-state events, only IsPlaying may follow the end of the queue. Every
         * other accepted class comes from baseList.
         */
        override fun validTransitionList(): List<KClass<out Event>> = listOf(
            IsPlaying::class,
            *baseList.toTypedArray(),
        )
    }

    data class MediaItemTransition(
        override val eventTime: EventTime,
        val mediaItem: MediaTrack?,
        val autoEnd: Boolean,
        val looped: Boolean,
    ) : Event {
        /**
         * Same shape as QueueFinished: IsPlaying plus baseList, so pausing, seeking or buffering
         * straight after an item change is not accepted.
         */
        override fun validTransitionList(): List<KClass<out Event>> = listOf(
            IsPlaying::class,
            *baseList.toTypedArray(),
        )
    }

    data class SeekStarted(override val eventTime: EventTime) : Event {
        /**
         * While seeking, the next state must be SeekStopped or IsPlaying. IsPaused and buffering
         * events are not accepted.
         */
        override fun validTransitionList(): List<KClass<out Event>> = listOf(
            IsPlaying::class,
            SeekStopped::class,
            *baseList.toTypedArray(),
        )
    }

    data class SeekStopped(override val eventTime: EventTime) : Event {
        /**
         * PlaybackEnded is listed here and again in baseList, so it appears twice. IsPlaying is
         * not accepted directly after a seek stops.
         */
        override fun validTransitionList(): List<KClass<out Event>> = listOf(
            BufferingStarted::class,
            SeekStarted::class,
            PlaybackEnded::class,
            IsPaused::class,
            *baseList.toTypedArray(),
        )
    }

    data class BufferingStarted(override val eventTime: EventTime) : Event {
        /**
         * Buffering may end explicitly with BufferingStopped, or be followed directly by IsPlaying
         * or IsPaused.
         */
        override fun validTransitionList(): List<KClass<out Event>> = listOf(
            IsPlaying::class,
            IsPaused::class,
            BufferingStopped::class,
            *baseList.toTypedArray(),
        )
    }

    data class BufferingStopped(override val eventTime: EventTime) : Event {
        /**
         * Unlike BufferingStarted, this list also accepts a new seek or a new buffering period.
         */
        override fun validTransitionList(): List<KClass<out Event>> = listOf(
            IsPlaying::class,
            IsPaused::class,
            SeekStarted::class,
            BufferingStarted::class,
            *baseList.toTypedArray(),
        )
    }

    /**
     * The error field names the state package's PlayerError by its full path, because inside this
     * class the simple name resolves to this event class.
     */
    data class PlayerError(
        override val eventTime: EventTime,
        val error: se.norsazo.player.common.model.state.PlayerError?,
        val wasFatal: Boolean,
    ) : Event {
        /**
         * Example: a PlayerError with wasFatal = true accepts IsPlaying or PlaybackInitiated but
         * rejects IsPaused or Exited. With wasFatal = false, every class in allEventsList is
         * accepted.
         */
        override fun validTransitionList(): List<KClass<out Event>> = when (wasFatal) {
            true -> listOf(
                PlaybackInitiated::class,
                IsPlaying::class,
                LoadError::class,
                PlayerError::class,
            )

            else -> allEventsList
        }
    }

    data class LoadError(
        override val eventTime: EventTime,
        val error: IOException,
        val wasCanceled: Boolean,
    ) : Event {
        /**
         * Mirrors PlayerError with wasCanceled as the switch: a canceled load admits only
         * PlaybackInitiated, IsPlaying or another error, while any other load error admits
         * everything in allEventsList.
         */
        override fun validTransitionList(): List<KClass<out Event>> = when (wasCanceled) {
            true -> listOf(
                PlaybackInitiated::class,
                IsPlaying::class,
                LoadError::class,
                PlayerError::class,
            )

            else -> allEventsList
        }
    }
}

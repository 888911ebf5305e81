/*
 * Decides whether an analytics event may follow the previous one, using the previous event's
 * validTransitionList of allowed classes. The second overload also requires the position to be
 * within the media duration.
 */
@file:JvmName("AnalyticsReporterKt")

package se.norsazo.player.analytics

import kotlin.reflect.KClass

import se.norsazo.player.common.model.analytics.Event

fun isValidEvent(fromState: Event, toState: Event): Boolean {
    return fromState.validTransitionList().isValid(toState)
}

fun isValidEvent(previousEvent: Event, currentEvent: Event, mediaDuration: () -> Number): Boolean {
    // The duration is cut down by toLong, so 1500.9 becomes 1500 and a position of 1500 ms still
    // passes.
    return isValidEvent(previousEvent, currentEvent) &&
            currentEvent.eventTime.currentPlaybackPositionMs <= mediaDuration().toLong()
}

private fun List<KClass<*>>.isValid(event: Event): Boolean {
    // An empty transition list allows no following event.
    if (isEmpty()) return false

    return any { it.isInstance(event) }
}

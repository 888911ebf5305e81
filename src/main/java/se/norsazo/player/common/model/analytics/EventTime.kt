/*
 * Pairs a real-time timestamp in milliseconds with the playback position, also in milliseconds, at
 * that moment.
 */
package se.norsazo.player.common.model.analytics

data class EventTime(
    val realtimeMs: Long,
    val currentPlaybackPositionMs: Long,
)

/*
 * Extension helpers that classify alternate tracks and map MIME strings to media types.
 */
@file:JvmName("MediaTrackKt")

package se.norsazo.player.common.model.tracks

val Track.isAudioDescribedAlternateTrack get() = this is Track.AudioTrack && isAlternateTrack && toPreferredAudio().isAudioDescribed
val Track.isSignInterpretedAlternateTrack get() = this is Track.VideoTrack && isAlternateTrack && toPreferredVideo().isSignInterpreted

/**
 * Only the HLS playlist type, matched case-insensitively, yields hls; every other string, empty
 * included, becomes dash.
 */
fun String.toMediaMimeType(): MediaTrack.MediaMimeType = if (equals("application/x-mpegURL", ignoreCase = true)) MediaTrack.MediaMimeType.hls else MediaTrack.MediaMimeType.dash

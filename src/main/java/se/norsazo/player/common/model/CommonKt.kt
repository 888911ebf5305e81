/*
 * Holds shared constants for language-code variants, plus fixed sample data: test on-demand tracks
 * and a preview set of subtitle, audio and video tracks. Each variant code is built at compile
 * time by appending a suffix to the default code. The file-level JvmName makes Java callers reach
 * these top-level members through a class named CommonKt.
 */
@file:JvmName("CommonKt")

package se.norsazo.player.common.model

import se.norsazo.player.common.model.tracks.AvailableTracks
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.model.tracks.Track

/**
 * Suffixes are joined onto DEFAULT_LANGUAGE_CODE below; for example, "sv" plus "-x-tal" gives
 * "sv-x-tal", the same string used by a preview audio track.
 */
internal const val CLEAR_SPEECH_SUFFIX = "-x-tydligaretal"

internal const val LEGACY_SPOKEN_CAPTIONS_SUFFIX = "-tal"

internal const val SPOKEN_CAPTIONS_SUFFIX = "-x-tal"

internal const val AUDIO_DESCRIPTION_SUFFIX = "-x-ad"

internal const val DEFAULT_LANGUAGE_CODE = "sv"

/** [DEFAULT_LANGUAGE_CODE] with the [SPOKEN_CAPTIONS_SUFFIX] variant. */
internal const val LANGUAGE_CODE_SPOKEN_CAPTIONS = "$DEFAULT_LANGUAGE_CODE$SPOKEN_CAPTIONS_SUFFIX"

/** [DEFAULT_LANGUAGE_CODE] with the [CLEAR_SPEECH_SUFFIX] variant. */
internal const val LANGUAGE_CODE_CLEAR_SPEECH = "$DEFAULT_LANGUAGE_CODE$CLEAR_SPEECH_SUFFIX"

/** [DEFAULT_LANGUAGE_CODE] with the [LEGACY_SPOKEN_CAPTIONS_SUFFIX] variant. */
internal const val LANGUAGE_CODE_LEGACY_SPOKEN_CAPTIONS =
    "$DEFAULT_LANGUAGE_CODE$LEGACY_SPOKEN_CAPTIONS_SUFFIX"

/** [DEFAULT_LANGUAGE_CODE] with the [AUDIO_DESCRIPTION_SUFFIX] variant. */
internal const val LANGUAGE_CODE_AUDIO_DESCRIPTION =
    "$DEFAULT_LANGUAGE_CODE$AUDIO_DESCRIPTION_SUFFIX"

/**
 * Kept private so callers only get the read-only List in tracks.
 */
private val demands = arrayOf(
    MediaTrack.OnDemand("emyoGo6", "Testbild 4"),
    MediaTrack.OnDemand("86dowgP", "Testbild 6"),
    MediaTrack.OnDemand("epoJvD3", "Testbild 7"),
    MediaTrack.OnDemand("eXYxDAJ", "Testbild 9"),
    MediaTrack.OnDemand("KrQoX6J", "Testbild 11"),
    MediaTrack.OnDemand("8zVZ7VE", "Testbild 12"),
    MediaTrack.OnDemand("jzVybrw", "Testbild 17"),
    MediaTrack.OnDemand("KQ7y9Gg", "Testbild 18"),
    MediaTrack.OnDemand("e72wbrQ", "Testbild 19"),
    MediaTrack.OnDemand("KABpYqW", "Testbild 20"),
    MediaTrack.OnDemand("jXYP5Q7", "Testbild 21"),
    MediaTrack.OnDemand("KQ7VEPo", "Testbild 22"),
    MediaTrack.OnDemand("j4zP3B1", "Testbild 23"),
    MediaTrack.OnDemand("K164Goz", "Testbild 24"),
    MediaTrack.OnDemand("K162xE1", "Testbild 25"),
    MediaTrack.OnDemand("8p55YkA", "1:1"),
    MediaTrack.OnDemand("jLJJ74V", "16:9"),
    MediaTrack.OnDemand("jEqqBam", "9:16"),
    MediaTrack.OnDemand("jN3kmBJ", "16:9 burnt in"),
)

/**
 * asList wraps the array rather than copying it, so the list keeps the array's order of 19 items.
 */
val tracks: List<MediaTrack.OnDemand> = demands.asList()

/**
 * Preview subtitle choices: the first has a null language and is unselected, and the second
 * carries a language and is the single selected entry.
 */
private val subtitleTracks = listOf(
    Track.SubtitleTrack(
        id = "0",
        language = null,
        role = 1,
        name = "Av",
        isSelected = false,
    ),
    Track.SubtitleTrack(
        id = "0",
        language = "sv",
        role = 1,
        name = "Svenska",
        isSelected = true,
    ),
)

/**
 * Four audio options whose languages equal the default code and three of the suffixed codes. Only
 * the "sv-x-tal" entry is selected, and every channel count is 0.
 */
private val audioTracks = listOf(
    Track.AudioTrack(
        id = "0",
        role = 1,
        language = "sv",
        name = "Svenska",
        channels = 0,
        isSelected = false,
    ),
    Track.AudioTrack(
        id = "0",
        role = 1,
        language = "sv-x-tal",
        name = "Syntolkat",
        channels = 0,
        isSelected = true,
    ),
    Track.AudioTrack(
        id = "0",
        role = 1,
        language = "sv-x-tydligaretal",
        name = "Tydligare Tal",
        channels = 0,
        isSelected = false,
    ),
    Track.AudioTrack(
        id = "0",
        role = 1,
        language = "sv-x-ad",
        name = "Uppläst undertext",
        channels = 0,
        isSelected = false,
    ),
)

/**
 * The two video options differ only in imageDescription and name, and both have empty bitrate
 * lists.
 */
private val videoTracks = arrayOf(
    Track.VideoTrack(
        id = "0",
        language = "sv",
        imageDescription = false,
        name = "Original",
        role = 1,
        bitrates = arrayListOf(),
    ),
    Track.VideoTrack(
        id = "0",
        language = "sv",
        imageDescription = true,
        name = "Teckenspråktolkat",
        role = 1,
        bitrates = arrayListOf(),
    ),
)

val previewTracks = AvailableTracks(
    subtitleTracks = subtitleTracks,
    videoTracks = videoTracks.asList(),
    audioTracks = audioTracks,
)

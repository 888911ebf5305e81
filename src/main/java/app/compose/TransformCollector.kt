/*
 * Forwards each upstream value to downstream after a transform picked by caseIndex, which is fixed
 * for the instance. Some cases only filter and pass the same object on, others cast and map it to
 * one field or a derived value, and cases 3 and 4 build an l5.g_2 from a packed long. A dropped
 * value simply produces no downstream emit, while case 6 can throw and so fail the collecting
 * flow.
 */
package app.compose

import app.region.InFlightMarker
import app.region.InFlightValue
import app.region.RegionKey
import app.settings.VideoQuality
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.common.model.state.SettingsState

class TransformCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val caseIndex: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value of the wrong type for the chosen case fails its cast with ClassCastException
        // rather than being skipped.
        when (caseIndex) {
            0 -> {
                // 9205357640488583168L is the packed sentinel for an unspecified value
                if ((value as E0.d_2).a != 9205357640488583168L) {
                    downstream.emit(value)
                }
            }
            // Cases 1 and 2 behave the same; a missing selected video track means nothing is
            // emitted, not null.
            1, 2 -> {
                val track = (value as PlayerState).currentMediaItemTracks().selectedVideoTrack()
                if (track != null) {
                    downstream.emit(track)
                }
            }
            3 -> {
                val packedValue = (value as E0.d_2).a
                // Three outcomes: the sentinel maps to l5.g_2.c, both sides at least 0.5 give
                // rounded sides (12.6 by 7.2 becomes 13 by 7), anything else gives null and
                // nothing is emitted.
                val imageSize: l5.g_2? = if (packedValue == 9205357640488583168L) {
                    l5.g_2.c
                } else if (E0.d_2.e(packedValue) >= 0.5f && E0.d_2.c(packedValue) >= 0.5f) {
                    val width = E0.d_2.e(packedValue)
                    val undefined: ae.t0_2 = l5.b_2.b
                    // Non-finite sides stay undefined
                    val widthDimension: ae.t0_2 = if (width.isFinite()) {
                        l5.a_2(E0.d_2.e(packedValue).roundToInt())
                    } else {
                        undefined
                    }
                    val height = E0.d_2.c(packedValue)
                    val heightDimension: ae.t0_2 = if (height.isFinite()) {
                        l5.a_2(E0.d_2.c(packedValue).roundToInt())
                    } else {
                        undefined
                    }
                    l5.g_2(widthDimension, heightDimension)
                } else {
                    null
                }
                if (imageSize != null) {
                    downstream.emit(imageSize)
                }
            }
            4 -> {
                val packedValue = (value as v1.a_2).a
                // When v1.a_2.k is true nothing is emitted; otherwise d and c decide per side
                // whether h or g supplies it, with no rounding step as in case 3.
                val imageSize: l5.g_2? = if (v1.a_2.k(packedValue)) {
                    null
                } else {
                    val hasWidth = v1.a_2.d(packedValue)
                    val undefined: ae.t0_2 = l5.b_2.b
                    val widthDimension: ae.t0_2 = if (hasWidth) {
                        l5.a_2(v1.a_2.h(packedValue))
                    } else {
                        undefined
                    }
                    val heightDimension: ae.t0_2 = if (v1.a_2.c(packedValue)) {
                        l5.a_2(v1.a_2.g(packedValue))
                    } else {
                        undefined
                    }
                    l5.g_2(widthDimension, heightDimension)
                }
                if (imageSize != null) {
                    downstream.emit(imageSize)
                }
            }
            5 -> {
                // Nulls are filtered out, so downstream never receives null from this case.
                if (value != null) {
                    downstream.emit(value)
                }
            }
            6 -> {
                val state = value as k2.h0_2
                // The exception carried in b is rethrown into the collecting coroutine; only
                // k2.d_2 yields an emitted value.
                if (state is k2.a0_2) throw state.b
                if (state is k2.d_2) {
                    downstream.emit(state.b)
                } else if (state is k2.Y_2 || state is k2.i0_2) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            7 -> {
                // Cases 7 to 12 map without filtering, so every upstream value yields one
                // emission, repeats included.
                downstream.emit(
                    (value as PlayerState).currentMediaItem().tracks.audioTracks,
                )
            }
            8 -> {
                downstream.emit(
                    (value as SettingsState).preferredAudio,
                )
            }
            9 -> {
                downstream.emit(
                    (value as PlayerState).currentMediaItem().tracks.textTracks,
                )
            }
            10 -> {
                downstream.emit(
                    (value as SettingsState).preferredText,
                )
            }
            11 -> {
                downstream.emit(
                    (value as SettingsState).playbackSpeed,
                )
            }
            12 -> {
                downstream.emit(
                    (value as ProgressState).progressSeconds(),
                )
            }
            13 -> {
                val playerState = value as PlayerState
                // The whole state is forwarded, and only while hasError is set.
                if (playerState.hasError) {
                    downstream.emit(playerState)
                }
            }
            14 -> {
                // The original value is forwarded, not the measured float; zero, negative and NaN
                // results are dropped.
                if (be.i_2.c((value as v1.l).a) > 0f) {
                    downstream.emit(value)
                }
            }
            15 -> {
                // Only a cast, so a value of another type fails here instead of reaching
                // downstream.
                downstream.emit(value as VideoQuality)
            }
            else -> {
                // Every caseIndex not listed above, including negatives, lands here.
                val map = value as Map<*, *>
                // Keep only entries that carry a value
                val values = buildMap(map.size) {
                    for (entry in map.entries) {
                        val key = entry.key as RegionKey
                        val marker = entry.value as InFlightMarker
                        // Entries whose marker carries no value are left out, so the emitted map
                        // can be empty even when the input is not.
                        if (marker is InFlightValue) {
                            put(key, marker.value)
                        }
                    }
                }
                downstream.emit(values)
            }
        }
    }
}

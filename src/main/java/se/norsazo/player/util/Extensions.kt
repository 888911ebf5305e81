/*
 * Extension helpers for the player: atomic updates of state flows that change only their active
 * variant, device-type checks on a Context, and conversion of a MediaTrack into a Media3
 * MediaItem.
 */
package se.norsazo.player.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.Util
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import se.norsazo.player.common.model.state.CastingState
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.state.UiMode
import se.norsazo.player.common.model.tracks.MediaTrack

// Each updateActiveAndGet applies [function] only to the active state; any other state is kept as is.
inline fun MutableStateFlow<PlayerState>.updateActiveAndGet(function: (PlayerState.Active) -> PlayerState): PlayerState {
    // updateAndGet retries the lambda until its compare-and-set succeeds, so function may run more
    // than once under contention and should have no side effects; the returned value is the one
    // actually stored.
    return updateAndGet {
        when (it) {
            PlayerState.Initial -> it
            is PlayerState.Active -> function(it)
        }
    }
}

inline fun MutableStateFlow<SettingsState>.updateActiveAndGet(function: (SettingsState.Active) -> SettingsState): SettingsState {
    return updateAndGet {
        when (it) {
            SettingsState.Initial -> it
            is SettingsState.Active -> function(it)
        }
    }
}

/**
 * For progress, WithMedia counts as the active case and NoMedia is left as is.
 */
inline fun MutableStateFlow<ProgressState>.updateActiveAndGet(function: (ProgressState.WithMedia) -> ProgressState): ProgressState {
    return updateAndGet {
        when (it) {
            ProgressState.NoMedia -> it
            is ProgressState.WithMedia -> function(it)
        }
    }
}

inline fun MutableStateFlow<CastingState>.updateActiveAndGet(function: (CastingState.Active) -> CastingState): CastingState {
    return updateAndGet {
        when (it) {
            CastingState.NoCast -> it
            is CastingState.Active -> function(it)
        }
    }
}

/**
 * True only when the package manager reports this system feature.
 */
fun Context.isChromebook(): Boolean =
    packageManager.hasSystemFeature("org.chromium.arc")

fun Context.deviceName(): String = if (Util.isTv(this)) "android-tv" else "android"

/**
 * Order matters: TV is checked before automotive, so a device reporting both features maps to Tv,
 * and anything matching neither falls back to Mobile.
 */
fun Context.toUiMode(): UiMode = when {
    Util.isTv(this) -> UiMode.Tv
    packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> UiMode.Automotive
    else -> UiMode.Mobile
}

fun MediaTrack.toMediaItem(): MediaItem {
    // A DRM configuration is built only when the track has encryption; otherwise null is passed
    // and the item plays without DRM.
    val drmConfiguration = encryption?.let {
        MediaItem.DrmConfiguration.Builder(it.uuid).build()
    }

    // svtId must be non-null or the !! throws; the same value serves as both media ID and URI.
    return MediaItem.Builder()
        .setMediaId(svtId!!)
        .setUri(svtId)
        .setMimeType(mimeType.format())
        .setDrmConfiguration(drmConfiguration)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setArtworkUri(Uri.parse(imageUri.orEmpty()))
                .build()
        )
        // The track itself travels with the item as its tag.
        .setTag(this)
        .build()
}

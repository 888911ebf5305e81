/*
 * Maps a format string to a DASH, HLS or unknown ManifestType by case-insensitive name match.
 */
@file:JvmName("ManifestTypeKt")

package se.norsazo.player.common.model

import se.norsazo.player.common.model.tracks.MediaTrack

fun createManifestTypeFromString(manifestFormat: String): ManifestType {
    return when {
        // The input is stored as given rather than the type name, so its case is preserved.
        manifestFormat.equals(MediaTrack.MediaMimeType.dash.typeName(), ignoreCase = true) -> {
            ManifestType.DashManifestType(manifestFormat)
        }

        manifestFormat.equals(MediaTrack.MediaMimeType.hls.typeName(), ignoreCase = true) -> {
            ManifestType.HlsManifestType(manifestFormat)
        }

        else -> {
            ManifestType.UnknownManifestType(manifestFormat)
        }
    }
}

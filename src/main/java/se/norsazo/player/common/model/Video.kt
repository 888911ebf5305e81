package se.norsazo.player.common.model

import se.norsazo.player.common.model.tracks.MediaTrack
import java.util.concurrent.TimeUnit

private val defaultRetryMillis = TimeUnit.SECONDS.toMillis(15)

fun Variant.getVariant(
    currentTrackMimeType: MediaTrack.MediaMimeType,
    priorityList: Set<ManifestType>
): VideoReference? {
    return videoReferences?.getFromPriorityList(priorityList, currentTrackMimeType)
}

fun List<VideoReference>.getVariant(
    currentTrackMimeType: MediaTrack.MediaMimeType,
    priorityList: Set<ManifestType>
): VideoReference? = getFromPriorityList(priorityList, currentTrackMimeType)

// Keeps references whose format is in the priority list and picks the one listed first.
private fun List<VideoReference>.fromPriorityList(priorityList: Set<ManifestType>) = filter { videoReference ->
    priorityList.any { priorityType -> priorityType.manifestString == videoReference.format }
}.minByOrNull { priorityList.indexOf(createManifestTypeFromString(it.format)) }

fun getDefaultRetryMillis() = defaultRetryMillis

fun List<VideoReference>.getFromPriorityList(
    priorityList: Set<ManifestType>,
    currentTrackMimeType: MediaTrack.MediaMimeType
): VideoReference? {
    // Manifest types of the track's own kind (DASH, otherwise HLS) are tried first.
    val types: Class<out ManifestType> =
        when {
            currentTrackMimeType.isDash ->
                ManifestType.DashManifestType::class.java
            else ->
                ManifestType.HlsManifestType::class.java
        }
    val filteredManifestType = priorityList.toList().filter { s -> types.isInstance(s) }.toSet()
    var result = fromPriorityList(filteredManifestType)
    // No reference matched a same-kind type, so fall back to the whole priority list.
    if (result == null) {
        result = fromPriorityList(priorityList)
    }
    // A pick whose format isn't the track's type name (ignoring case) becomes the first reference
    // that matches, or null.
    return result?.let { reference ->
        if (reference.format.equals(currentTrackMimeType.typeName(), true)) {
            reference
        } else {
            firstOrNull { videoReference -> videoReference.format.equals(currentTrackMimeType.typeName(), true) }
        }
    }
}

/**
 * A null video or a missing or zero value gives the 15000 ms default; 30 gives 30000 ms.
 */
fun Video?.retryMillis(): Long {
    val secondsToLiveRetry = this?.secondsToLiveRetry?.toLong() ?: return defaultRetryMillis
    return if (secondsToLiveRetry == 0L) defaultRetryMillis else TimeUnit.SECONDS.toMillis(secondsToLiveRetry)
}

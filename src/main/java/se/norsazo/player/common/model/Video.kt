/*
 * Models a decoded video response and picks the stream reference that playback should use. The
 * companion converts a Video to and from JSON, and returns null or an empty string when that
 * fails. Reference selection runs through getFromPriorityList: the priority set is narrowed to the
 * DASH or HLS family of the current track, the reference whose format is listed first wins, and
 * the result must also match the track's type name. Alternate tracks and variant references come
 * from the optional default, sign-interpreted and audio-described variants. Live helpers read the
 * start time as seconds and work in milliseconds.
 */
package se.norsazo.player.common.model

import se.norsazo.player.common.model.tracks.MediaTrack
import java.util.concurrent.TimeUnit
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import se.norsazo.player.common.model.tracks.MMSStatistics
import se.norsazo.player.common.model.tracks.Track
import se.norsazo.player.common.util.ImageProxyService
import se.norsazo.player.common.util.ImageType
import se.norsazo.player.common.util.debug
import se.norsazo.player.common.util.jsonSerializer

/**
 * Default used when the video or its retry delay is missing, or when the delay is zero: 15
 * seconds, which is 15000 ms.
 */
private val defaultRetryMillis = TimeUnit.SECONDS.toMillis(15)

/**
 * Returns null when the variant has no reference list; otherwise delegates to getFromPriorityList
 * with the arguments in that function's order.
 */
fun Variant.getVariant(
    currentTrackMimeType: MediaTrack.MediaMimeType,
    priorityList: Set<ManifestType>
): VideoReference? {
    return videoReferences?.getFromPriorityList(priorityList, currentTrackMimeType)
}

/**
 * Same selection as the Variant extension, but for a bare reference list such as
 * Video.videoReferences.
 */
fun List<VideoReference>.getVariant(
    currentTrackMimeType: MediaTrack.MediaMimeType,
    priorityList: Set<ManifestType>
): VideoReference? = getFromPriorityList(priorityList, currentTrackMimeType)

// Keeps references whose format is in the priority list and picks the one listed first.
private fun List<VideoReference>.fromPriorityList(priorityList: Set<ManifestType>) = filter { videoReference ->
    priorityList.any { priorityType -> priorityType.manifestString == videoReference.format }
}.minByOrNull { priorityList.indexOf(createManifestTypeFromString(it.format)) }

fun getDefaultRetryMillis() = defaultRetryMillis

/**
 * Example: a DASH track has a priority set with one HLS type followed by two DASH types. Only the
 * two DASH types are searched first, so a reference with the first DASH format beats an HLS
 * reference, even though HLS is listed earlier.
 */
fun List<VideoReference>.getFromPriorityList(
    priorityList: Set<ManifestType>,
    currentTrackMimeType: MediaTrack.MediaMimeType
): VideoReference? {
    val types: Class<out ManifestType> =
        when {
            currentTrackMimeType.isDash ->
                ManifestType.DashManifestType::class.java
            else ->
                ManifestType.HlsManifestType::class.java
        }
    // toSet keeps the filtered order, which matters because fromPriorityList ranks by index in
    // this set.
    val filteredManifestType = priorityList.toList().filter { s -> types.isInstance(s) }.toSet()
    var result = fromPriorityList(filteredManifestType)
    // Falls back to the whole priority set when no reference has a format of the track's family.
    if (result == null) {
        result = fromPriorityList(priorityList)
    }
    // The pick is kept only if its format equals the track's type name, ignoring case. Otherwise
    // the first reference with that format is returned, or null if no reference has it.
    return result?.let { reference ->
        if (reference.format.equals(currentTrackMimeType.typeName(), true)) {
            reference
        } else {
            firstOrNull { videoReference -> videoReference.format.equals(currentTrackMimeType.typeName(), true) }
        }
    }
}

/**
 * A null receiver, a null delay or a zero delay gives the default; for example, secondsToLiveRetry
 * = 30 gives 30000 ms.
 */
fun Video?.retryMillis(): Long {
    val secondsToLiveRetry = this?.secondsToLiveRetry?.toLong() ?: return defaultRetryMillis
    return if (secondsToLiveRetry == 0L) defaultRetryMillis else TimeUnit.SECONDS.toMillis(secondsToLiveRetry)
}

@Serializable
data class Video(
    val svtId: String?,
    val live: Boolean?,
    val liveStartTimeUTC: Long?,
    val liveStatus: String?,
    val secondsToLiveRetry: Long?,
    val programVersionId: String?,
    val contentDuration: Long?,
    val programTitle: String?,
    val episodeTitle: String?,
    val simulcast: Boolean?,
    val hasVodReferences: Boolean?,
    val variants: Variants?,
    val videoReferences: List<VideoReference>?,
    val thumbnailMap: ThumbnailMap?,
    val rights: Rights?,
    val mmsStatistics: MmsStatistics?,
    val mergeableVariants: Boolean?,
    val firstFrame: String?,
    val imageId: Long?,
    private var imageUrl: String? = null
) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it;
     * manifestUrlOrFallback prefers it over the first reference's url.
     */
    var manifestUrl: String? = null

    companion object {
        /**
         * The nullable serializer lets a JSON null decode to null; any decode exception is logged
         * and also gives null.
         */
        fun fromJsonString(toString: String): Video? {
            return try {
                jsonSerializer.decodeFromString(serializer().nullable, toString)
            } catch (e: Exception) {
                debug(Companion::class.java.simpleName, "Failed to parse response: $e")
                null
            }
        }

        /**
         * Logs and returns an empty string if encoding throws.
         */
        fun toJsonString(video: Video): String {
            return try {
                jsonSerializer.encodeToString(serializer(), video)
            } catch (e: Exception) {
                debug(Companion::class.java.simpleName, "Failed to encode video to json string: $e")
                ""
            }
        }
    }

    /**
     * Adds one track per present variant in the fixed order default, sign-interpreted,
     * audio-described. The ids come from each variant's identifier and may be null, and absent
     * variants give an empty list.
     */
    fun alternateTracks(): List<Track> {
        return mutableListOf<Track>().apply {
            variants?.default?.let { variant ->
                add(Track.VideoTrack(variant.id?.svtId, 1, label = "Original", isAlternateTrack = true))
            }
            variants?.signInterpreted?.let { variant ->
                add(Track.VideoTrack(variant.id?.svtId, 256, label = "Teckenspr\u00e5kstolkat", isAlternateTrack = true))
            }
            variants?.audioDescribed?.let { variant ->
                add(Track.AudioTrack(variant.id?.svtId, 512, "sv-x-ad", "Syntolkat", isAlternateTrack = true))
            }
        }
    }

    /**
     * Uses the audio-described variant first, and falls back to the video's own references when
     * that variant is absent, has no list or yields no match.
     */
    fun audioDescribedReference(
        mimeType: MediaTrack.MediaMimeType,
        manifestPriority: Set<ManifestType>
    ): VideoReference? {
        return variants?.audioDescribed?.getVariant(mimeType, manifestPriority)
            ?: videoReferences?.getVariant(mimeType, manifestPriority)
    }

    /**
     * Computed once and cached in imageUrl. Only a positive imageId becomes a wide proxy URL, and
     * while the result is null each call retries.
     */
    fun getImageUri(): String? {
        if (imageUrl == null) {
            imageUrl = imageId?.takeIf { it > 0 }?.let { ImageProxyService.getUrl(it, ImageType.Wide) }
        }
        return imageUrl
    }

    /**
     * Paired with isNotStartedLive: both need a start time and split on whether any reference
     * exists, so a null or empty list counts as not started.
     */
    fun hasStartedLive(): Boolean = liveStartTimeUTC != null && videoReferences?.isNotEmpty() == true

    fun isEncrypted(): Boolean = rights?.drmCopyProtection == true

    fun isNotStartedLive(): Boolean = liveStartTimeUTC != null && videoReferences.isNullOrEmpty()

    /**
     * Example: a start of 1000 s gives a deadline of 1,000,000 + 600,000 = 1,600,000 ms, and the
     * result is true only once the current time is past that. With no start time the result is
     * false.
     */
    fun isPastDeadline(): Boolean {
        if (liveStartTimeUTC != null) {
            val now = System.currentTimeMillis()
            val offset = TimeUnit.MINUTES.toMillis(10)
            val unixVideoTimeout = TimeUnit.SECONDS.toMillis(liveStartTimeUTC) + offset
            if (now > unixVideoTimeout) {
                return true
            }
        }
        return false
    }

    /**
     * A missing start time yields 0 ms.
     */
    fun liveStartTimeUtcMs(): Long {
        return TimeUnit.SECONDS.toMillis(liveStartTimeUTC ?: 0L)
    }

    fun manifestUrlOrFallback(): String? {
        return manifestUrl ?: videoReferences?.firstOrNull()?.url
    }

    /**
     * Same fallback as audioDescribedReference, using the sign-interpreted variant.
     */
    fun signInterpretedReference(
        mimeType: MediaTrack.MediaMimeType,
        manifestPriority: Set<ManifestType>
    ): VideoReference? {
        return variants?.signInterpreted?.getVariant(mimeType, manifestPriority)
            ?: videoReferences?.getVariant(mimeType, manifestPriority)
    }

    /**
     * For simulcast videos the duration is fixed at 24*60*60 = 86400 and titles become null;
     * otherwise the content duration and the statistics' titles pass through. The live start time
     * is passed in both cases.
     */
    fun toMmsStatistics(): MMSStatistics? {
        return mmsStatistics?.let {
            val isLiveVideo = simulcast == true
            MMSStatistics(
                it.assetId,
                if (isLiveVideo) 24 * 60 * 60L else contentDuration,
                if (isLiveVideo) null else it.programTitle,
                if (isLiveVideo) null else it.episodeTitle,
                liveStartTimeUTC
            )
        }
    }
}

/*
 * Works out which video and audio codecs the device can decode, and which track formats the player
 * may select. At construction it reads the platform decoder list through ExoPlayer's
 * MediaCodecUtil and maps each decoder to a short codec name such as "avc" or "ac-3". The results
 * go into two sets, which setSupportedAudioFormats can later extend from the device's audio
 * outputs. The getSupported* methods return these sets minus caller and known blacklisted
 * decoders, or only the fixed safe pair when compatibility mode is on. A separate profile
 * blacklist filters track formats by their codecs string, and top-level helpers choose DASH or HLS
 * from manifest names.
 */
package se.norsazo.player.service

import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Format

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo as ExoCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat

import se.norsazo.player.common.model.ManifestType
import se.norsazo.player.common.model.createManifestTypeFromString
import se.norsazo.player.common.model.tracks.MediaTrack.MediaMimeType
import se.norsazo.player.common.model.tracks.Track

class FormatFilterService(
    private val blacklistCodecs: MutableSet<String> = mutableSetOf(),
    private val profileCodecBlacklist: MutableSet<String> = mutableSetOf(),
) {
    /**
     * When true, every getSupported* method ignores the detected decoders and answers from
     * safeCodecs, and getSupportedAudioForLive returns only its default entry.
     */
    private var compatibilityMode = false
    
    /**
     * Must stay declared before videoCodecs and audioCodecs. Property initializers run top to
     * bottom and both getters read this list, which would still be null if it were moved below
     * them.
     */
    private val mediaCodecInfo = mediaCodecInfos()
    private val videoCodecs = getVideoCodecs()
    private val audioCodecs = getAudioCodecs()
    
    /**
     * Decoders are removed by exact name before distinctBy runs, so a blacklisted decoder never
     * hides a usable one with the same short name. Sorting by the type enum name puts audio
     * entries before video ones.
     */
    private fun filterBlackList(codecs: Set<ValidCodec>) =
        codecs
            .filterNot { blacklistCodecs.contains(it.codecName) }
            .filterNot { knownBlacklistCodecs.contains(it.codecName) }
            .distinctBy { it.shortName }
            .sortedBy { it.type.name }
    
    /**
     * A decoder is dropped when its mime type maps to no short name and no segment of its name is
     * known. map is used only for its side effect of adding to the set.
     */
    private fun getAudioCodecs(): MutableSet<ValidCodec> = mutableSetOf<ValidCodec>().apply {
        val audioCodecs = mediaCodecInfo.filter { MimeTypes.isAudio(it.mimeType) }
        audioCodecs.map { codec ->
            validAudioCodec(codec)?.let { codecShortName ->
                add(ValidCodec(CodecType.audio, codecShortName, codec.name, true))
            }
        }
    }
    
    private fun getVideoCodecs(): MutableSet<ValidCodec> = mutableSetOf<ValidCodec>().apply {
        val videoCodecs = mediaCodecInfo.filter { MimeTypes.isVideo(it.mimeType) }
        // Non-hardware HEVC decoders are never added: the first branch needs hardware acceleration
        // and the second excludes the HEVC mime type.
        videoCodecs.map { codec ->
            val codecName = codec.name
            
            // HEVC decoders are only used when they support the Main10 profile
            if (codec.mimeType == MediaFormat.MIMETYPE_VIDEO_HEVC && codec.hardwareAccelerated) {
                // Null capabilities or null profile levels count as no Main10 support.
                val supportsHevc = codec.capabilities
                    ?.profileLevels
                    ?.map { it.profile }
                    ?.contains(MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10) == true
                
                if (supportsHevc) {
                    validVideoCodec(codec)?.let { codecShortName ->
                        add(ValidCodec(CodecType.video, codecShortName, codecName, true))
                    }
                }
            }
            
            if (codec.mimeType != MediaFormat.MIMETYPE_VIDEO_HEVC) {
                validVideoCodec(codec)?.let { codecShortName ->
                    add(ValidCodec(CodecType.video, codecShortName, codecName, true))
                }
            }
        }
    }
    
    /**
     * A format counts as blacklisted when its codecs string appears inside any blacklist entry,
     * ignoring case. For example, entry "hvc1.2.4.L153.B0" matches codecs "hvc1.2.4.L153". Null
     * codecs never match, and an empty blacklist matches nothing.
     */
    private fun isBlacklistedProfile(codecs: String?): Boolean {
        for (codec in profileCodecBlacklist) {
            if (codecs != null && codec.contains(codecs, ignoreCase = true)) {
                return true
            }
        }
        
        return false
    }
    
    /**
     * Only each decoder's first supported type is queried, and ExoPlayer then returns every
     * non-secure, non-tunneling decoder for that type. So two platform decoders sharing a type
     * yield the same entries twice; filterBlackList's distinctBy collapses them by short name.
     */
    private fun mediaCodecInfos(): List<ExoCodecInfo> {
        val mediaCodecAllInfo = MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos
        
        return mediaCodecAllInfo
            .filter { !it.isEncoder }
            .filter { it.supportedTypes.isNotEmpty() }
            .map { codecInfo ->
                val mimeType = codecInfo.supportedTypes.first()
                return@map MediaCodecUtil.getDecoderInfos(mimeType, false, false)
            }
            .flatten()
    }
    
    /**
     * Fallback for getSupportedVideoFormats: it scans every format in the group, not only the
     * requested ones, and keeps the indices whose codecs are not profile blacklisted.
     */
    private fun supportedVideoFormats(mediaTrackGroup: TrackGroup): List<Int> = mutableListOf<Int>().apply {
        for (i in 0 until mediaTrackGroup.length) {
            val format: Format = mediaTrackGroup.getFormat(i)
            if (!isBlacklistedProfile(format.codecs)) {
                add(i)
            }
        }
    }
    
    fun addBlacklistedCodec(codec: String) {
        blacklistCodecs.add(codec)
    }
    
    fun addFormatBlacklistedCodec(codec: String) {
        profileCodecBlacklist.add(codec)
    }
    
    fun compatibilityMode(enable: Boolean) {
        this.compatibilityMode = enable
    }
    
    fun getProfileBlacklistedCodecsDiagnostics(): String =
        profileCodecBlacklist.joinToString(transform = { "$it, " })
    
    fun getSupportedAudioCodecs(): List<ValidCodec> = if (compatibilityMode) {
        safeCodecs.filter { it.type == CodecType.audio }
    } else {
        filterBlackList(audioCodecs).toList()
    }
    
    /**
     * The default mp4a.40.2 entry is always first. At most one AC-3 entry is appended, and only
     * one flagged addedByDevice.
     */
    fun getSupportedAudioForLive(): List<ValidCodec> {
        val defaultCodec = ValidCodec(CodecType.audio, MP4A_FULL)
        val codecs = mutableListOf(defaultCodec)
        
        audioCodecs.filter { it.shortName == AC_3 && it.addedByDevice }.let { audioCodecs ->
            audioCodecs.distinctBy { it.shortName }.firstOrNull()?.let {
                codecs.add(it)
            }
        }
        
        return if (compatibilityMode) listOf(defaultCodec) else codecs
    }
    
    /**
     * Adding safeCodecs to the union sends their entries through the same name blacklist and
     * short-name dedup as the detected codecs.
     */
    fun getSupportedCodecs(): List<ValidCodec> {
        val codecs = videoCodecs + audioCodecs + safeCodecs
        
        return if (compatibilityMode) {
            safeCodecs
        } else {
            filterBlackList(codecs).toList()
        }
    }
    
    fun getSupportedVideoCodecs(): List<ValidCodec> = if (compatibilityMode) {
        safeCodecs.filter { it.type == CodecType.video }
    } else {
        filterBlackList(videoCodecs).toList()
    }
    
    /**
     * Filtering is tried in three steps, so the result is never empty while tracks is non-empty:
     * first the requested tracks that are not blacklisted, then any allowed index in the group,
     * then the untouched request. For example, tracks [0, 2], both blacklisted, in a group where
     * index 1 is allowed returns [1].
     */
    fun getSupportedVideoFormats(mediaTrackGroup: TrackGroup, tracks: IntArray): IntArray {
        val indexList = tracks.filter { index ->
            val format: Format = mediaTrackGroup.getFormat(index)
            !isBlacklistedProfile(format.codecs)
        }
        
        if (indexList.isNotEmpty()) {
            return indexList.toIntArray()
        }
        
        return supportedVideoFormats(mediaTrackGroup).takeIf { it.isNotEmpty() }?.toIntArray() ?: tracks
    }
    
    /**
     * False when the track or its format list is null, or when every format is profile
     * blacklisted.
     */
    fun hasProfilesLeft(selectedVideoTrack: Track.VideoTrack?): Boolean =
        selectedVideoTrack?.videoFormatList?.any { format ->
            !isBlacklistedProfile(format.codecs)
        } ?: false
    
    /**
     * True only for HEVC video when no allowed profile is left in the selected track.
     */
    fun shouldEnableCompatibilityMode(selectedVideoTrack: Track.VideoTrack?, mimeType: String?): Boolean =
        !hasProfilesLeft(selectedVideoTrack) && mimeType == MediaFormat.MIMETYPE_VIDEO_HEVC
    
    /**
     * Each output device reporting AC-3 or E-AC-3 encoding adds an entry flagged addedByDevice,
     * which getSupportedAudioForLive looks for. After the loop, an unflagged AC-3 entry is added
     * whatever outputs were found.
     */
    fun setSupportedAudioFormats(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).forEach { device ->
            if (AudioFormat.ENCODING_AC3 in device.encodings) {
                audioCodecs.add(ValidCodec(CodecType.audio, AC_3, addedByDevice = true))
            }
            if (AudioFormat.ENCODING_E_AC3 in device.encodings) {
                audioCodecs.add(ValidCodec(CodecType.audio, EC_3, addedByDevice = true))
            }
        }
        
        audioCodecs.add(ValidCodec(CodecType.audio, AC_3))
    }
}

private const val MP4A = "mp4a"
private const val MP4A_FULL = "mp4a.40.2"
private const val AC_3 = "ac-3"
private const val AC3 = "ac3"
private const val EC_3 = "ec-3"
private const val EAC3 = "eac3"
private const val FLAC = "flac"
private const val AC_4 = "ac-4"
private const val HVC = "hvc"
private const val HEVC = "hevc"
private const val AV1 = "av01"
private const val AVC = "avc"
private const val H264 = "h264"
private const val DVH = "dvh"

/**
 * Matched against exact decoder names in filterBlackList, alongside the caller-supplied names, and
 * applied only outside compatibility mode.
 */
internal val knownBlacklistCodecs = setOf(
    "OMX.qcom.video.decoder.hevc",
    "OMX.IMG.MSVDX.Decoder.HEVC",
)

/**
 * Used only when a decoder's mime type is missing from validVideoCodecMimeTypes. Each
 * dot-separated segment of the decoder name is compared with these, case-sensitively.
 */
private val validVideoCodecNames =
    listOf(
        HVC,
        HEVC,
        AV1,
        AVC,
        H264,
        DVH
    )

private val validAudioCodecNames =
    listOf(
        AC_3,
        EC_3,
        AC3,
        EAC3,
        MP4A,
        FLAC,
    )

// mimeType -> codecName
private val validVideoCodecMimeTypes =
    mapOf(
        MediaFormat.MIMETYPE_VIDEO_HEVC to HVC,
        MediaFormat.MIMETYPE_VIDEO_AVC to AVC,
        MediaFormat.MIMETYPE_VIDEO_AV1 to AV1,
        MediaFormat.MIMETYPE_VIDEO_DOLBY_VISION to DVH,
    )

// mimeType -> codecName
private val validAudioCodecMimeTypes =
    mapOf(
        "audio/mp4" to MP4A,
        "audio/mp4a-latm" to MP4A,
        "audio/flac" to FLAC,
        "audio/ac3" to AC_3,
        "audio/eac3" to EC_3,
        "audio/eac3-joc" to EC_3,
        "audio/vnd.dts" to AC_3,
        "audio/vnd.dts.hd;profile=lbr" to AC_3,
        "audio/vnd.dts.hd" to AC_3,
        "audio/vnd.dts.uhd;profile=p2" to AC_3,
        "audio/ac4" to AC_4,
        "audio/true-hd" to AC_3,
    )

/**
 * Forms the whole answer in compatibility mode, and is also merged into getSupportedCodecs
 * otherwise.
 */
internal val safeCodecs = listOf(
    ValidCodec(CodecType.video, AVC),
    ValidCodec(CodecType.audio, MP4A),
)

/**
 * The mime map wins, and its values are returned unsanitized. In the name fallback, a decoder
 * named "c2.vendor.eac3.decoder" with an unmapped mime type yields segment "eac3", which is
 * returned as "ec-3".
 */
private fun validAudioCodec(codec: ExoCodecInfo): String? {
    return validAudioCodecMimeTypes.getOrElse(codec.mimeType) {
        codec.name
            .split(".")
            .firstOrNull { name -> name in validAudioCodecNames }
            ?.let { sanitizeName(it) }
    }
}

/**
 * Same lookup for video: an unmapped mime type with name "OMX.vendor.h264.decoder" yields "h264",
 * which is sanitized to "avc".
 */
private fun validVideoCodec(codec: ExoCodecInfo): String? {
    return validVideoCodecMimeTypes.getOrElse(codec.mimeType) {
        codec.name
            .split(".")
            .firstOrNull { name -> name in validVideoCodecNames }
            ?.let { sanitizeName(it) }
    }
}

/**
 * Folds alternate spellings onto the forms used by the mime maps, ignoring case. Any other name
 * passes through unchanged, including its case.
 */
fun sanitizeName(name: String): String = when {
    name.equals(HEVC, ignoreCase = true) -> HVC
    name.equals(H264, ignoreCase = true) -> AVC
    name.equals(AC3, ignoreCase = true) -> AC_3
    name.equals(EAC3, ignoreCase = true) -> EC_3
    else -> name
}

/**
 * The result is DASH only when the best-ranked available name equals the DASH type name.
 */
fun mediaMimeType(
    availableVideoFormats: List<String>,
    manifestPriority: Set<ManifestType> = ManifestType.preferredManifestPriorityList,
): MediaMimeType {
    return availableVideoFormats.getFromPriorityList(manifestPriority)
}

private fun isLive2Vod(availableVideoFormats: List<String>): Boolean {
    val hasDashHTMLMedia = availableVideoFormats.contains(ManifestType.DashManifestType.DASHHBBTV.manifestString)
    val hasDashFullMedia = availableVideoFormats.contains(ManifestType.DashManifestType.DASH_FULL.manifestString)
    
    return hasDashHTMLMedia && !hasDashFullMedia
}

/**
 * Names not in the priority set are dropped before ranking. With a null list, no match, or a best
 * match other than DASH, the result is HLS.
 */
private fun List<String>?.getFromPriorityList(priorityList: Set<ManifestType>): MediaMimeType {
    // Picks the available format that comes first in the priority list
    val preferredFormat = this?.filter { preferredFormat ->
        priorityList.any { it.manifestString == preferredFormat }
    }?.minByOrNull { manifest ->
        priorityList.indexOf(createManifestTypeFromString(manifest))
    }
    
    if (preferredFormat?.equals(MediaMimeType.dash.typeName(), true) == true) {
        return MediaMimeType.dash
    }
    
    return MediaMimeType.hls
}

/**
 * A null receiver gives an empty string, so callers can log the result without a null check.
 */
fun ExoCodecInfo?.toDiagnosticsInfo(): String {
    if (this === null) {
        return ""
    }
    
    val codecName = this.name
    val codecMimeType = this.mimeType
    
    return "codecName: $codecName, codecMimeType: $codecMimeType"
}

/**
 * Applies the same hardware Main10 HEVC test as getVideoCodecs, but no blacklist applies. Each
 * result carries the decoder name in the position where other calls put the short name.
 */
fun hevcMediaCodecsForDevice(): List<ValidCodec> {
    return MediaCodecUtil.getDecoderInfos(MediaFormat.MIMETYPE_VIDEO_HEVC, false, false)
        .filter {
            it.hardwareAccelerated && it.capabilities?.profileLevels?.map { it.profile }
                ?.contains(MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10) == true
        }
        .map { ValidCodec(CodecType.video, it.name) }
}

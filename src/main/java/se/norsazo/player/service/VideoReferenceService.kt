/*
 * Turns a video id into a playable manifest URI. It fetches video metadata from the API client,
 * picks a variant reference by MIME type and manifest priority, and resolves its location.
 * fetchMergedManifest builds a merged manifest URL on the Ditto environment only when the video
 * has VOD references and that environment is configured. That URL combines the default,
 * sign-interpreted and audio-described variants. In every other case it hands off to
 * fetchResolvedUri, which returns one variant's location with codec, region, platform and
 * bandwidth query parameters. Both paths store the final URL on the Video and notify
 * onVideoLoaded, and live videos that have not started yet abort both with
 * MediaVariantsNotPresentException.
 */
package se.norsazo.player.service

import android.net.Uri

import se.norsazo.player.client.ApiClient
import se.norsazo.player.client.MediaVariantsNotPresentException
import se.norsazo.player.client.NotAvailableException
import se.norsazo.player.common.model.ManifestType
import se.norsazo.player.common.model.Variants
import se.norsazo.player.common.model.Video
import se.norsazo.player.common.model.VideoReference
import se.norsazo.player.common.model.getVariant
import se.norsazo.player.common.model.state.CurrentItemSettings
import se.norsazo.player.common.model.tracks.MediaTrack
import se.norsazo.player.common.util.debug
import se.norsazo.player.settings.DittoEnvironment

class VideoReferenceService(
    private val deviceName: String,
    private val client: ApiClient,
    private val manifestPriority: Set<ManifestType>,
    private val formatFilterService: FormatFilterService,
    private val dittoEnvironment: DittoEnvironment? = null,
    private val onVideoLoaded: ((String, Video) -> Unit)? = null,
) {
    /**
     * Catches every exception from the client and logs it, so a failed request and a missing video
     * both reach the caller as null.
     */
    fun getVideo(svtId: String): Video? {
        return try {
            client.getVideo(svtId)
        } catch (e: Exception) {
            debug("VideoReferenceService", "Error in VideoReferenceService getVideo: $e")
            null
        }
    }

    @Throws(MediaVariantsNotPresentException::class, NotAvailableException::class)
    fun fetchMergedManifest(
        svtId: String,
        currentItemSettings: CurrentItemSettings,
    ): Uri {
        // Unlike getVideo, exceptions from the client are not caught here, and a null result
        // becomes NotAvailableException.
        val video: Video =
            client.getVideo(svtId = svtId)
                ?: throw NotAvailableException()

        // Must run before variant selection, because a live video that has not started yet stops
        // here.
        retryIfNotStartedYet(svtId, video)

        // hasVodReferences is nullable, so only an explicit true takes the merged path. Without a
        // Ditto environment, even VOD videos use the single-URI path.
        return if (video.hasVodReferences == true && dittoEnvironment != null) {
            val mimeType: MediaTrack.MediaMimeType = currentItemSettings.mimeType
            val variants: Variants? = video.variants
            val default: VideoReference?
            val signInterpreted: VideoReference?
            val audioDescribed: VideoReference?

            if (video.mergeableVariants == true) {
                // Mergeable videos pick one reference per variant kind. A kind with no match stays
                // null, and its manifest parameter is then left out.
                audioDescribed = variants?.audioDescribed?.getVariant(mimeType, manifestPriority)
                signInterpreted = variants?.signInterpreted?.getVariant(mimeType, manifestPriority)
                default = variants?.default?.getVariant(mimeType, manifestPriority)
            } else {
                // Non-mergeable videos send only one reference, chosen by the user's sign-language
                // or audio-description preference, as the default manifest.
                audioDescribed = null
                signInterpreted = null
                default = getVariantBasedOnSettingsPreferences(
                    currentItemSettings = currentItemSettings,
                    video = video,
                    manifestPriority = manifestPriority,
                )
            }

            val fetchedDittoUrl =
                fetchDittoUrl(
                    dittoEnvironment = dittoEnvironment,
                    videoReference = default,
                    audioReference = audioDescribed,
                    signInterpretedReference = signInterpreted,
                )
            // The URL is stored on the video before the callback runs, so listeners see the
            // manifest that will actually be played.
            video.manifestUrl = fetchedDittoUrl
            onVideoLoaded?.invoke(svtId, video)
            Uri.parse(fetchedDittoUrl)
        } else {
            fetchResolvedUri(
                svtId = svtId,
                currentItemSettings = currentItemSettings,
                fetchedVideo = video,
            )
        }
    }

    @Throws(MediaVariantsNotPresentException::class, NotAvailableException::class)
    fun fetchResolvedUri(
        svtId: String,
        currentItemSettings: CurrentItemSettings,
        fetchedVideo: Video? = null,
    ): Uri {
        // Reuses the video already passed in from fetchMergedManifest instead of requesting it
        // again. A null from the client becomes NotAvailableException.
        val video: Video =
            fetchedVideo
                ?: client.getVideo(svtId)
                ?: throw NotAvailableException()

        retryIfNotStartedYet(svtId, video)

        val videoReference =
            getVariantBasedOnSettingsPreferences(currentItemSettings, video, manifestPriority)

        // With no reference, a null resolve value is passed. When no media location comes back,
        // the reference's own url is used instead.
        val mediaLocation = client.getMediaLocation(videoReference?.resolve)

        return if (mediaLocation == null) {
            val uri = addParameters(currentItemSettings, video, videoReference?.url)
            video.manifestUrl = uri.toString()
            onVideoLoaded?.invoke(svtId, video)
            uri
        } else {
            val uri = addParameters(currentItemSettings, video, mediaLocation.location)
            video.manifestUrl = uri.toString()
            onVideoLoaded?.invoke(svtId, video)
            uri
        }
    }

    private fun addParameters(
        currentItemSettings: CurrentItemSettings,
        video: Video,
        location: String?,
    ): Uri {
        // If the location is null, the result is Uri.EMPTY rather than an exception.
        if (location != null) {
            val uri = Uri.parse(location)
            if (uri != null) {
                val uriWithParameters = uri.buildUpon()
                if (uriWithParameters != null) {
                    // Codec filters are added only for live videos, using the live-specific audio
                    // list. For example, codecs with short names a and b give
                    // includeAudioCodecs=a,b.
                    if (video.live == true) {
                        uriWithParameters.appendQueryParameter(
                            "includeAudioCodecs",
                            formatFilterService.getSupportedAudioForLive()
                                .joinToString(",") { it.shortName },
                        )
                        uriWithParameters.appendQueryParameter(
                            "includeVideoCodecs",
                            formatFilterService.getSupportedVideoCodecs()
                                .joinToString(",") { it.shortName },
                        )
                    }

                    val region: String? = currentItemSettings.settingsState.region
                    // Null or blank regions are skipped, so no empty region parameter is sent.
                    if (!region.isNullOrBlank()) {
                        uriWithParameters.appendQueryParameter("region", currentItemSettings.settingsState.region)
                    }
                    uriWithParameters.appendQueryParameter("platform", deviceName)

                    if (currentItemSettings.settingsState.forceLowestBitrate) {
                        uriWithParameters.appendQueryParameter("bandwidth", "low")
                    }

                    return uriWithParameters.build() ?: Uri.EMPTY
                }
            }
        }

        return Uri.EMPTY
    }

    private fun fetchDittoUrl(
        dittoEnvironment: DittoEnvironment,
        videoReference: VideoReference?,
        audioReference: VideoReference?,
        signInterpretedReference: VideoReference?,
    ): String {
        // All three resolve values go to the client in one call. Its video, signInterpreted and
        // audio entries are read back below for the matching references.
        val mediaResolved =
            client.getResolvedMediaLocations(
                videoReference?.resolve,
                audioReference?.resolve,
                signInterpretedReference?.resolve,
            )

        // Builds the environment URL plus api/v3/manifest, with platform added twice: once as the
        // device name and once as a fixed player string.
        val uri =
            Uri.parse(dittoEnvironment.url)
                .buildUpon()
                .appendPath("api")
                .appendPath("v3")
                .appendPath("manifest")
                .appendQueryParameter("platform", deviceName)
                .appendQueryParameter("platform", "exoplayer;2.10.1")

        // Each manifest parameter prefers the resolved location, with platform appended, and falls
        // back to the reference url. If both are null, the parameter is omitted.
        getUrl(
            resolvedLocation = mediaResolved.video?.location,
            videoReference?.url,
        )?.let {
            uri.appendQueryParameter("manifestUrl", it)
        }
        getUrl(
            resolvedLocation = mediaResolved.signInterpreted?.location,
            signInterpretedReference?.url,
        )?.let {
            uri.appendQueryParameter("manifestUrlSignLanguage", it)
        }
        getUrl(
            resolvedLocation = mediaResolved.audio?.location,
            audioReference?.url,
        )?.let {
            uri.appendQueryParameter("manifestUrlAudioDescription", it)
        }

        // Unlike addParameters, this always adds both codec lists and uses the general audio list
        // rather than the live one.
        uri.appendQueryParameter(
            "includeAudioCodecs",
            formatFilterService.getSupportedAudioCodecs()
                .joinToString(",") { it.shortName },
        )

        uri.appendQueryParameter(
            "includeVideoCodecs",
            formatFilterService.getSupportedVideoCodecs()
                .joinToString(",") { it.shortName },
        )

        return uri.build().toString()
    }

    /**
     * Sign interpretation wins when both preferences are set, because it is checked first. With
     * neither preference set, the plain video references are used. Any branch may yield null.
     */
    private fun getVariantBasedOnSettingsPreferences(
        currentItemSettings: CurrentItemSettings,
        video: Video,
        manifestPriority: Set<ManifestType>,
    ): VideoReference? =
        when {
            currentItemSettings.settingsState.preferredVideo.isSignInterpreted -> {
                video.signInterpretedReference(currentItemSettings.mimeType, manifestPriority)
            }
            currentItemSettings.settingsState.preferredAudio.isAudioDescribed -> {
                video.audioDescribedReference(currentItemSettings.mimeType, manifestPriority)
            }
            else -> {
                video.videoReferences?.getVariant(
                    currentItemSettings.mimeType,
                    manifestPriority,
                )
            }
        }

    private fun getUrl(
        resolvedLocation: String?,
        fallback: String?,
    ): String? {
        return when {
            // Only resolved locations get the platform parameter; fallback urls are returned
            // unchanged.
            resolvedLocation != null -> appendPlatformParameters(resolvedLocation)
            else -> fallback
        }
    }

    /**
     * For example, a/m.mpd?x=1 becomes a/m.mpd?x=1&platform=tv when deviceName is tv.
     */
    private fun appendPlatformParameters(url: String): String? {
        val uriWithParameters =
            Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("platform", deviceName)

        return uriWithParameters?.toString()
    }

    @Throws(MediaVariantsNotPresentException::class)
    private fun retryIfNotStartedYet(
        svtId: String,
        video: Video?,
    ) {
        // The callback runs before the throw, so listeners still get the not-started video's
        // metadata. The exception also carries that video for the caller.
        if (video?.isNotStartedLive() == true) {
            onVideoLoaded?.invoke(svtId, video)
            throw MediaVariantsNotPresentException(video)
        }
    }
}

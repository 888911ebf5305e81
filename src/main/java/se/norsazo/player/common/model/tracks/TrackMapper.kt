/*
 * Converts the Media3 player's track groups into the app's video, audio and subtitle track models
 * and decides which of them count as selected. getCurrentTracks is the entry point: it builds
 * subtitle tracks with textTrack, audio tracks with audioTrack and video tracks with
 * getVideoTrack, adds alternate tracks carried by the previous AvailableTracks, then adjusts
 * selection with sideLoadVideoTracks and reDetermineAudioTrack. The top-level matching functions
 * compare tracks against SettingsState preferences by language code and role flags, falling back
 * to Swedish or main-role tracks. toLanguageNameInSwedish supplies labels when a format carries
 * none.
 */
package se.norsazo.player.common.model.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import com.google.common.collect.ImmutableList
import se.norsazo.player.common.model.state.SettingsState
import se.norsazo.player.common.model.tracks.Track.AudioTrack
import se.norsazo.player.common.model.tracks.Track.SubtitleTrack
import se.norsazo.player.common.model.tracks.Track.VideoTrack
import se.norsazo.player.common.model.tracks.Track.VideoTrack.VideoFormat
import se.norsazo.player.common.util.bitwiseContains
import se.norsazo.player.common.util.bitwiseIsMain
import java.util.Locale

/**
 * Holds no state; each call works only from the groups and prior tracks passed in.
 */
class TrackMapper {
    /**
     * Builds one VideoTrack from a video group: every format becomes a VideoFormat with its index
     * and per-format selection flag, while id, role flags, language and label come from the group
     * and its first format.
     */
    private fun getVideoTrack(group: Tracks.Group): VideoTrack {
        val videoFormatList = mutableListOf<VideoFormat>()

        for (index in 0 until group.mediaTrackGroup.length) {
            val format = group.mediaTrackGroup.getFormat(index)
            // isTrackSelected is per format, distinct from group.isSelected, which is used for the
            // whole track below.
            val selected = group.isTrackSelected(index)

            videoFormatList.add(
                format.run {
                    VideoFormat(
                        id = id,
                        index = index,
                        width = width,
                        height = height,
                        frameRate = frameRate,
                        pixelWidthHeightRatio = pixelWidthHeightRatio,
                        bitrate = bitrate,
                        mimeType = sampleMimeType,
                        codecs = codecs,
                        selected = selected
                    )
                }
            )
        }

        // Format 0 is read without a length check, so the group must hold at least one format; an
        // empty or null label falls back to the Swedish language name.
        val inNeedOfSwedishLabel = group.mediaTrackGroup.getFormat(0)

        return VideoTrack(
            id = group.mediaTrackGroup.id,
            roleFlags = inNeedOfSwedishLabel.roleFlags,
            languageCode = inNeedOfSwedishLabel.language,
            label = inNeedOfSwedishLabel.label?.takeIf { it.isNotEmpty() } ?: inNeedOfSwedishLabel.language.toLanguageNameInSwedish(),
            videoFormatList = videoFormatList,
            isSelected = group.isSelected
        )
    }


    // Video tracks sharing the same role flags are merged into one track holding all their formats
    private fun getVideoTracks(groups: ImmutableList<Tracks.Group>?): MutableList<VideoTrack> =
        HashMap<Int, VideoTrack>().apply {
            // Null groups leave the map empty and give an empty list. For example, two video
            // groups both with role flags 1 become one track whose format list holds the formats
            // of both, in group order.
            groups?.run {
                filter { it.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO }
                    .map {
                        with(getVideoTrack(it)) {
                            if (containsKey(roleFlags)) {
                                this@apply[roleFlags]?.videoFormatList?.addAll(videoFormatList)
                            } else {
                                put(roleFlags, this)
                            }
                        }
                        // map hands each group back unchanged; it runs only for the merging side
                        // effect above.
                        it
                    }
                    .firstOrNull { it.isSelected }?.let {
                        // The first selected group's track is rebuilt from that group and stored
                        // under its role flags with isSelected true, overwriting whatever entry
                        // that role flag held.
                        getVideoTrack(it).apply {
                            put(roleFlags, copy(isSelected = true))
                        }
                    }
            }
        }.values.toMutableList().apply { sortBy { it.id } }

    /**
     * Subtitle tracks take every field from the group's first format; selection comes from the
     * whole group, not a per-format flag.
     */
    fun textTrack(group: Tracks.Group) =
        group.mediaTrackGroup.getFormat(0).run {
            SubtitleTrack(
                languageCode = language,
                roleFlags = roleFlags,
                label = label?.takeIf { it.isNotEmpty() } ?: language.toLanguageNameInSwedish(),
                id = id,
                isSelected = group.isSelected
            )
        }

    fun audioTrack(group: Tracks.Group): AudioTrack {
        // Uses the first selected format in the group, or format 0 when none is selected, so
        // bitrate and codecs reflect the format actually playing.
        val pickedForm: Format =
            (0 until group.mediaTrackGroup.length).find(group::isTrackSelected)
                ?.let { group.mediaTrackGroup.getFormat(it) }
                ?: group.mediaTrackGroup.getFormat(0)

        return pickedForm.run {
            AudioTrack(
                id = id,
                roleFlags = roleFlags,
                label = label?.takeIf { it.isNotEmpty() } ?: language.toLanguageNameInSwedish(),
                languageCode = language,
                bitrate = bitrate,
                isSelected = group.isSelected,
                codecs = codecs
            )
        }
    }

    /**
     * Keeps one track per role-flags-plus-language key, e.g. roleFlags 1 and language "en" give
     * key "1en". The first group with a key wins, except that the first selected group of the type
     * overwrites its key so the selected track survives. Output is sorted by id.
     */
    private fun <T : Track> getTracks(type: Int, groups: ImmutableList<Tracks.Group>?, creator: (group: Tracks.Group) -> T): List<T> =
        HashMap<String, T>().apply {
            groups?.run {
                filter { it.mediaTrackGroup.type == type }
                    .map {
                        with(creator(it)) {
                            val uniqueTrackIdentifier = "$roleFlags$languageCode"
                            if (!containsKey(uniqueTrackIdentifier)) {
                                put(uniqueTrackIdentifier, creator(it))
                            }
                        }
                        it
                    }
                    .firstOrNull { it.isSelected }?.let {
                        with(creator(it)) {
                            val uniqueTrackIdentifier = "$roleFlags$languageCode"
                            put(uniqueTrackIdentifier, this)
                        }
                    }
            }
        }.values.sortedBy { it.id }

    /**
     * Returns currentTracks, or notLoaded when that is null, if groups is null or empty; otherwise
     * rebuilds all three lists. alternateTracks and subtitleType are carried over unchanged from
     * currentTracks.
     */
    fun getCurrentTracks(
        groups: ImmutableList<Tracks.Group>?,
        settingsState: SettingsState? = null,
        currentTracks: AvailableTracks? = AvailableTracks.notLoaded
    ): AvailableTracks {
        groups?.apply {
            if (isEmpty()) return currentTracks ?: AvailableTracks.notLoaded

            // distinctBy label keeps the first track per label, so the off entry, placed first,
            // wins over any track sharing its label.
            val subtitleTracks = getTracks(C.TRACK_TYPE_TEXT, this, ::textTrack)
                .toMutableList()
                .apply {
                    if (isNotEmpty()) {
                        val noneSelected = none { it.isSelected }

                        // The off entry is selected only when no real subtitle is; no off entry is
                        // added when the stream has no text tracks at all.
                        add(0, SubtitleTrack.subtitleOff.copy(isSelected = noneSelected))
                    }
                }.distinctBy { it.label }

            // Alternates from currentTracks are added to the merged list; only when some result is
            // flagged as alternate does sideLoadVideoTracks reset selection from the video
            // preference.
            val videoTracks: List<VideoTrack> = getVideoTracks(this)
                .apply { addAlternateVideoTracks(currentTracks) }
                .let {
                    if (it.any { track ->  track.isAlternateTrack }) {
                        sideLoadVideoTracks(it, settingsState, currentTracks)
                    } else it
                }

            val audioTracks: List<AudioTrack> = getTracks(C.TRACK_TYPE_AUDIO, this, ::audioTrack)
                .toMutableList()
                .apply { addAlternateAudioTracks(currentTracks) }
                .map {
                    // Selection is replaced by a language match against the preferred audio, so
                    // every track of that language is marked selected; with no settingsState the
                    // compared value is null, which matches tracks whose language code is null.
                    it.copy(isSelected = settingsState?.preferredAudio?.languageCode == it.languageCode)
                }.sortedBy { it.label }
                .let {
                    // If nothing matched the preferred language, or settings ask for it given the
                    // video tracks, selection is recomputed from settings; reDetermineAudioTrack
                    // returns the list as is when it finds nothing.
                    if (it.none { track -> track.isSelected } || settingsState?.shouldRedetermineAudioTrack(videoTracks, it) == true) {
                        reDetermineAudioTrack(settingsState, videoTracks, it)
                    } else it
                }

            return AvailableTracks(
                textTracks = subtitleTracks,
                videoTracks = videoTracks,
                audioTracks = audioTracks,
                alternateTracks = currentTracks?.alternateTracks ?: emptyList(),
                subtitleType = currentTracks?.subtitleType
            )
        }

        return currentTracks ?: AvailableTracks.notLoaded
    }
}

/**
 * Locale used to render language display names in Swedish for track labels.
 */
internal val SWEDISH_LOCALE: Locale = Locale("sv")


/**
 * This function tries to determine the best audio, video and text tracks played from a list of possible tracks. The preferences
 * from the settings state are used to determine the best match, which is passed to onBestMatchingText, onBestMatchingAudio and
 * onBestMatchingVideo
 *
 * @param currentTracks
 * @param settingsState
 * @param onBestMatchingText: (Track) -> Unit:
 * @param onBestMatchingAudio: (Track) -> Unit:
 * @param onBestMatchingVideo: (Track.VideoTrack) -> Unit:
 */
internal fun determineBestMatchingTracks(
    currentTracks: AvailableTracks,
    settingsState: SettingsState,
    onBestMatchingText: (Track) -> Unit,
    onBestMatchingAudio: (Track) -> Unit,
    onBestMatchingVideo: (Track.VideoTrack) -> Unit
) {

    // Callbacks run in the order text, audio, video, each only when a match is found; a null
    // result leaves that kind of track untouched.
    settingsState.preferredText.let {
        getBestMatchingTextTrack(it.languageCode, it.roleFlag, currentTracks.textTracks)
            ?.let { track ->
                onBestMatchingText(track)
            }
    }

    settingsState.preferredAudio.let {
        getBestMatchingAudioTrack(it.languageCode, it.roleFlag, currentTracks.audioTracks)
            ?.let { track ->
                onBestMatchingAudio(track)
            }
    }

    getBestMatchingVideoTrack(settingsState.preferredVideo.roleFlag, currentTracks.videoTracks)
        ?.let { track ->
            onBestMatchingVideo(track)
        }
}

/**
 * Fallback order with a non-empty preferred language: language and role, language only, role only,
 * then, when the preferred role counts as main, the first main-role track. That main search
 * returns even when it finds nothing, so the Swedish fallback is reached only when no language was
 * given or the preferred role is not main. Language comparison ignores case.
 */
internal fun getBestMatchingAudioTrack(
    preferredLanguage: String?,
    preferredRole: Int,
    availableTracks: List<Track>
): Track? {
    if (preferredLanguage?.isNotEmpty() == true) {
        val match = availableTracks.find {
            it.languageCode.equals(preferredLanguage, ignoreCase = true) && it.roleFlags.bitwiseContains(preferredRole)
        }
        if (match != null) {
            return match
        }
        availableTracks.find { it.languageCode.equals(preferredLanguage, ignoreCase = true) }?.let { return it }
        availableTracks.find { it.roleFlags.bitwiseContains(preferredRole) }?.let { return it }
        if (preferredRole.bitwiseIsMain()) {
            return availableTracks.find { it.roleFlags.bitwiseIsMain() }
        }
    }
    return availableTracks.find { it.languageCode.equals("sv", ignoreCase = true) }
}

/**
 * Unlike audio, role flags must be equal, not merely contained. Without a preferred language, or
 * with no exact match and no caption preference, the result is the first Swedish non-caption
 * track, then the subtitle-off entry, else null.
 */
internal fun getBestMatchingTextTrack(
    preferredLanguage: String?,
    preferredRole: Int,
    availableTracks: List<Track>
): Track? {
    if (preferredLanguage?.isNotEmpty() == true) {
        val match = availableTracks.find {
            it.languageCode.equals(preferredLanguage, ignoreCase = true) && it.roleFlags == preferredRole
        }
        if (match != null) {
            return match
        }
        // 64 is the caption role flag
        if (preferredRole.bitwiseContains(64)) {
            // Ok, the track has a caption preference. lets try to take the track in the preferred language independent of roleflags.
            availableTracks.find { it.languageCode.equals(preferredLanguage, ignoreCase = true) }?.let { return it }
        }
    }

    return availableTracks.find { it.languageCode.equals("sv", ignoreCase = true) && !it.roleFlags.bitwiseContains(64) }
        ?: availableTracks.find { it.id == Track.SubtitleTrack.subtitleOff.id }
}

/**
 * The first track containing the preferred role wins, else the first main-role track, else null,
 * so list order decides between several matches.
 */
internal fun getBestMatchingVideoTrack(
    preferredRole: Int,
    availableTracks: List<Track.VideoTrack>
): Track.VideoTrack? = availableTracks.find { it.roleFlags.bitwiseContains(preferredRole) }
        ?: availableTracks.find { it.roleFlags.bitwiseIsMain() }

/**
 * Asks settings for a preferred audio given the video tracks, finds the best track for it, then
 * marks selected every track sharing that track's language code whose role flags contain its
 * flags, clearing the rest; this can select more than one track. The list is returned unchanged
 * when settings are null, no preference comes back, or nothing matches.
 */
internal fun reDetermineAudioTrack(
    settingsState: SettingsState?,
    videoTracks: List<Track.VideoTrack>,
    audioTracks: List<Track.AudioTrack>
): List<Track.AudioTrack> = if (settingsState != null) {
    settingsState.determinePreferredAudio(videoTracks, audioTracks)?.let { preferred ->
        val match = getBestMatchingAudioTrack(
            preferred.languageCode,
            preferred.roleFlag,
            audioTracks
        )
        if (match != null) {
            audioTracks.map {
                it.copy(isSelected = it.languageCode == match.languageCode && it.roleFlags.bitwiseContains(match.roleFlags))
            }
        } else {
            audioTracks
        }
    } ?: audioTracks
} else {
    audioTracks
}

/**
 * This fixes a very special case of a video change. when we can't find an alternative change to switch to.
 * It sideloads the player's main video track into the list of video tracks.
 *
 * @param videoTracks
 * @param settingsState
 * @param currentTracks
 */
internal fun sideLoadVideoTracks(
    videoTracks: List<Track.VideoTrack>,
    settingsState: SettingsState?,
    currentTracks: AvailableTracks?
): List<Track.VideoTrack> {
    // Selection is rebuilt from the video preference alone: main-role tracks are selected when the
    // preferred role is main, others when their flags contain the preferred role; with no
    // preference every track is deselected.
    val preferredVideo = settingsState?.preferredVideo

    val fixedVideoTracksWithPreferredTracks = videoTracks.map {
        if (it.roleFlags.bitwiseIsMain()) {
            it.copy(isSelected = preferredVideo?.roleFlag?.bitwiseIsMain() ?: false)
        } else {
            it.copy(isSelected = preferredVideo?.roleFlag?.let { roleFlag ->
                it.roleFlags.bitwiseContains(roleFlag)
            } ?: false)
        }
    }.toMutableList()

    val selectedAlternative = fixedVideoTracksWithPreferredTracks
        .firstOrNull { it.isAlternateTrack && it.isSelected }

    // When an alternate is selected and the previous tracks hold a main-role video alternate, that
    // player track takes index 0 in place of the list's first main-role track, unless that
    // main-role track is itself the selected alternate.
    if (selectedAlternative != null) {
        val alternativeOnMainStream = fixedVideoTracksWithPreferredTracks.firstOrNull { it.roleFlags.bitwiseIsMain() }
        val videoTrackFromPlayer = currentTracks?.alternateTracks?.filterIsInstance<Track.VideoTrack>()?.firstOrNull { it.roleFlags.bitwiseIsMain() }
        if (videoTrackFromPlayer != null && alternativeOnMainStream?.id != selectedAlternative.id) {
            fixedVideoTracksWithPreferredTracks.apply {
                if (alternativeOnMainStream != null) {
                    remove(alternativeOnMainStream)
                }

                add(0, videoTrackFromPlayer.copy(isSelected = preferredVideo?.roleFlag?.bitwiseIsMain() ?: false))
            }
        }

    }

    return fixedVideoTracksWithPreferredTracks
}

/**
 * Extension function to add alternate video tracks to the list with different roleflags.
 *
 * @param currentTracks: this is the available track in this stream.
 */
internal fun MutableList<Track.VideoTrack>.addAlternateVideoTracks(
    currentTracks: AvailableTracks?
) {

    // Each video alternate whose role flags are not contained in any listed track's flags is
    // appended, except main-role alternates, which are handled below.
    currentTracks?.alternateTracks?.filterIsInstance<Track.VideoTrack>()?.forEach { alternateTrack ->
        val match = this.find {
            it.roleFlags.bitwiseContains(alternateTrack.roleFlags)
        }
        if (match == null) {
            if (!alternateTrack.roleFlags.bitwiseIsMain()) {
                this.add(alternateTrack)
            }
        }
    }
    // the loop below checks if a main is found, then nothing should be added from player.
    this
        .forEach {
            if (it.roleFlags.bitwiseIsMain()) {
                // Because forEach is inline, this return leaves the whole function rather than
                // just the loop, so the code after it never runs once a main-role track is listed.
                return
            }
        }

    // Otherwise the first main-role video alternate is put at the front, so the list starts with a
    // main track.
    currentTracks?.alternateTracks?.filterIsInstance<Track.VideoTrack>()?.find { it.roleFlags.bitwiseIsMain() }
        ?.let {
            this.add(
                0,
                it
            )
        }
}

/**
 * Extension function to add alternate audio tracks to the list with different languages.
 *
 * @param currentTracks: this are the available track in the stream.
 */
internal fun MutableList<Track.AudioTrack>.addAlternateAudioTracks(
    currentTracks: AvailableTracks?
) {
    // An audio alternate is appended when no listed track has the same language ignoring case; a
    // listed track with a null language never counts as a match.
    currentTracks?.alternateTracks?.filterIsInstance<Track.AudioTrack>()?.forEach { alternateTrack ->
        val match = this.find {
            it.languageCode?.equals(alternateTrack.languageCode, true) == true
        }
        if (match == null) {
            this.add(alternateTrack)
        }
    }
}

/**
 * Turns a language tag into its Swedish display name with the first letter uppercased, e.g. "en"
 * gives "engelska" and then "Engelska". An empty display name is returned as is, and a null code
 * gives the fixed fallback label.
 */
internal fun String?.toLanguageNameInSwedish(): String =
    this?.let { safeLanguageCode ->
        var languageName = Locale.forLanguageTag(safeLanguageCode).getDisplayName(SWEDISH_LOCALE)
        if (languageName.isNotEmpty()) {
            languageName
                .first()
                .uppercase()
                .plus(languageName.substring(1))
        } else {
            languageName
        }
    } ?: "Okänd"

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

class TrackMapper {
    private fun getVideoTrack(group: Tracks.Group): VideoTrack {
        val videoFormatList = mutableListOf<VideoFormat>()

        for (index in 0 until group.mediaTrackGroup.length) {
            val format = group.mediaTrackGroup.getFormat(index)
            val selected = group.isTrackSelected(index)

            videoFormatList.add(
                format.run {
                    VideoFormat(
                        id = id,
                        index = index,
                        width = width,
                        height = height,
                        frameRate = frameRate,
                        pixelRatio = pixelWidthHeightRatio,
                        bitrate = bitrate,
                        sampleMimeType = sampleMimeType,
                        codecs = codecs,
                        selected = selected
                    )
                }
            )
        }

        // Format 0 supplies the role flags, language and label for the whole group. The label
        // falls back to the Swedish language name when it is null or empty.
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
            // Groups with equal role flags share one map entry, and their format lists are
            // appended to the first group's track.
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
                        // Returning the group lets firstOrNull run over the groups. map is eager,
                        // so every group is merged before the search.
                        it
                    }
                    .firstOrNull { it.isSelected }?.let {
                        // The first selected group is mapped again and replaces its role-flag
                        // entry. That entry then holds only this group's formats and is marked
                        // selected.
                        getVideoTrack(it).apply {
                            put(roleFlags, copy(isSelected = true))
                        }
                    }
            }
        }.values.toMutableList().apply { sortBy { it.id } }

    private fun textTrack(group: Tracks.Group) =
        group.mediaTrackGroup.getFormat(0).run {
            SubtitleTrack(
                languageCode = language,
                roleFlags = roleFlags,
                label = label?.takeIf { it.isNotEmpty() } ?: language.toLanguageNameInSwedish(),
                id = id,
                isSelected = group.isSelected
            )
        }

    private fun audioTrack(group: Tracks.Group): AudioTrack {
        // Uses the format of the first selected track, or format 0 when none is selected.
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

    private fun <T : Track> getTracks(type: Int, groups: ImmutableList<Tracks.Group>?, creator: (group: Tracks.Group) -> T): List<T> =
        HashMap<String, T>().apply {
            groups?.run {
                filter { it.mediaTrackGroup.type == type }
                    .map {
                        with(creator(it)) {
                            // For example, role flags 1 and language "sv" give "1sv". A null
                            // language contributes the text "null".
                            val uniqueTrackIdentifier = "$roleFlags$languageCode"
                            // The first group seen for a key is kept, and later duplicates are
                            // dropped.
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

    fun getCurrentTracks(
        groups: ImmutableList<Tracks.Group>?,
        settingsState: SettingsState? = null,
        currentTracks: AvailableTracks? = AvailableTracks.notLoaded
    ): AvailableTracks {
        groups?.apply {
            // An empty report keeps the previous tracks instead of clearing them.
            if (isEmpty()) return currentTracks ?: AvailableTracks.notLoaded

            val subtitleTracks = getTracks(C.TRACK_TYPE_TEXT, this, ::textTrack)
                .toMutableList()
                .apply {
                    // The "off" entry is only offered when subtitles exist, and it is selected
                    // when no subtitle is.
                    if (isNotEmpty()) {
                        val noneSelected = none { it.isSelected }

                        add(0, SubtitleTrack.subtitleOff.copy(isSelected = noneSelected))
                    }
                }.distinctBy { it.label }

            val videoTracks: List<VideoTrack> = getVideoTracks(this)
                .apply { addAlternateVideoTracks(currentTracks) }
                .let {
                    // Side-loading only happens when alternate video tracks were added.
                    if (it.any { track ->  track.isAlternateTrack }) {
                        it.sideLoadVideoTracks(settingsState, currentTracks)
                    } else it
                }

            val audioTracks: List<AudioTrack> = getTracks(C.TRACK_TYPE_AUDIO, this, ::audioTrack)
                .toMutableList()
                .apply { addAlternateAudioTracks(currentTracks) }
                .map {
                    // Selection follows the preferred audio language, not the player's choice.
                    // With no preference, tracks whose language is null match.
                    it.copy(isSelected = settingsState?.preferredAudio?.languageCode == it.languageCode)
                }.sortedBy { it.label }
                .let {
                    // Audio is re-chosen when no language matched or the settings ask for it.
                    if (it.none { track -> track.isSelected } || settingsState?.shouldRedetermineAudioTrack(videoTracks, it) == true) {
                        reDetermineAudioTrack(settingsState, videoTracks, it)
                    } else it
                }

            return AvailableTracks(
                subtitles = subtitleTracks,
                videos = videoTracks,
                audios = audioTracks,
                alternateTracks = currentTracks?.alternateTracks ?: emptyList(),
                subtitleType = currentTracks?.subtitleType
            )
        }

        return currentTracks ?: AvailableTracks.notLoaded
    }
}

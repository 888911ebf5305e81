package se.norsazo.player.common.model.tracks

import se.norsazo.player.common.model.state.SettingsState

/**
 * With side-loaded (alternate) video variants in the list, the selected track is the one whose
 * role flags the viewer prefers; the stream's own tracks keep their selection when none matches.
 */
internal fun List<Track.VideoTrack>.sideLoadVideoTracks(
    settingsState: SettingsState?,
    currentTracks: AvailableTracks?,
): List<Track.VideoTrack> {
    val preferred = settingsState?.preferredVideo?.roleFlag ?: return this
    if (none { it.roleFlags == preferred }) return this
    return map { it.copy(isSelected = it.roleFlags == preferred) }
}

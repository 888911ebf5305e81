package se.norsazo.player.common.model.state

import se.norsazo.player.common.model.tracks.MediaTrack

/** What the stream of the item being loaded is chosen by: its manifest kind and the settings. */
data class CurrentItemSettings(
    val mimeType: MediaTrack.MediaMimeType,
    val settingsState: SettingsState,
)

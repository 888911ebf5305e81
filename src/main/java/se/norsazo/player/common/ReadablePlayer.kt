/*
 * Read-only view of a player's state, split into streams a caller collects. Each state is a
 * StateFlow holding a current value, while events use a SharedFlow, which keeps no current value.
 */
package se.norsazo.player.common

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import se.norsazo.player.common.model.state.CastingState as CastState
import se.norsazo.player.common.model.analytics.Event as MediaPlayerEvent
import se.norsazo.player.common.model.state.SettingsState as MediaPlayerSettings
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.common.model.state.ProgressState as Progress
import se.norsazo.player.common.model.state.SubtitleState

interface ReadablePlayer {
    val playerState: StateFlow<PlayerState>
    val progressState: StateFlow<Progress>
    val eventState: SharedFlow<MediaPlayerEvent>
    val settingsState: StateFlow<MediaPlayerSettings>
    /**
     * These two flows may hold null as their value.
     */
    val subtitleState: StateFlow<SubtitleState?>
    val castState: StateFlow<CastState?>
}

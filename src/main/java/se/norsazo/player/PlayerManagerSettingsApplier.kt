/*
 * Applies a settings state to a composite player: an initial state does nothing, while an active
 * state goes to the manager's playback handler and then its analytics handler.
 */
package se.norsazo.player

import se.norsazo.player.common.model.state.SettingsState

internal class PlayerManagerSettingsApplier(
    private val state: SettingsState,
    private val manager: PlayerManager
) {

    suspend operator fun invoke(player: CompositePlayer): Unit =
        when (state) {
            is SettingsState.Initial -> Unit
            is SettingsState.Active -> {
                manager.handlePlaybackSettings(player, state)
                manager.handleAnalyticsSettings(player, state)
            }
        }
}

/*
 * Applies a player state to a composite player: an initial state stops the player, while an active
 * state is passed to the manager's pause handler and then its resume handler.
 */
package se.norsazo.player

import se.norsazo.player.common.model.state.PlayerState

internal class PlayerManagerStatePlayback(
    private val state: PlayerState,
    private val manager: PlayerManager
) {

    suspend operator fun invoke(player: CompositePlayer): Unit =
        when (state) {
            PlayerState.Initial -> {
                player.stop()
            }
            is PlayerState.Active -> {
                manager.handlePause(player, state)
                manager.handleResume(player, state)
            }
        }
}

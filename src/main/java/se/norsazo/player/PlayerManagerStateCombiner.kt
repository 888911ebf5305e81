package se.norsazo.player

import se.norsazo.player.common.model.state.PlayerState

internal class PlayerManagerStateCombiner {

    // Keeps the first element of the previous pair and replaces the second with the new state.
    suspend operator fun <T> invoke(
        previous: Pair<T, *>,
        state: PlayerState
    ): Pair<T, PlayerState> {
        // Nothing here suspends; the previous second value is dropped whatever its type.
        return Pair(previous.first, state)
    }
}

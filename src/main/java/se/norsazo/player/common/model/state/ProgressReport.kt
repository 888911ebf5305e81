/*
 * Wraps progress as either Valid, carrying a ProgressState, or Invalid, whose state is null.
 */
package se.norsazo.player.common.model.state

sealed interface ProgressReport {
    val progressState: ProgressState?

    data object Invalid : ProgressReport {
        override val progressState = null
    }

    data class Valid(
        override val progressState: ProgressState,
    ) : ProgressReport
}

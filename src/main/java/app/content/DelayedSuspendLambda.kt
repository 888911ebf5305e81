package app.content

import interaction.InteractionEmitter
import interaction.PressEvent
import kotlinx.coroutines.delay

/**
 * Waits for the press delay if the node asks for it, emits a press at [position]
 * and records it as the node's current press.
 */
suspend fun delayedSuspend(
    owner: Event2,
    position: Long,
    emitter: InteractionEmitter,
) {
    // Cancellation during this delay emits no press.
    if (owner.shouldDelayPress()) {
        delay(PressTimeouts.DELAY)
    }
    val press = PressEvent(position)
    emitter.emit(press)
    // The press becomes current only after emit returns.
    owner.currentPress = press
}

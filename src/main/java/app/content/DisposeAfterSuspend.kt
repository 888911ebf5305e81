/*
 * Emits the interaction into the source, suspending until emit returns, then disposes the handle
 * if one was given.
 */
package app.content

import androidx.compose.foundation.interaction.MutableInteractionSource as BorderSpec
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.DisposableHandle

suspend fun disposeAfterSuspend(interactionSource: BorderSpec, interaction: Interaction, handle: DisposableHandle?) {
	interactionSource.emit(interaction)
	handle?.dispose()
}

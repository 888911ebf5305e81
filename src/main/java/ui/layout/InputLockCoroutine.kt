/*
 * Waits on SetLoadingCoroutine through TimeoutRetryCoroutine for at most 1,500 milliseconds.
 * Afterwards it dismisses the tooltip state unless the priority is PreventUserInput.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui.layout

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.TooltipState as Cancellable
import kotlinx.coroutines.withTimeout

class InputLockCoroutine(
    private val picker: Cancellable,
    private val wrapper: SetLoadingCoroutine,
    private val isBottomSheet: MutatePriority,
) {
    suspend operator fun invoke() {
        try {
            withTimeout(1_500) {
                TimeoutRetryCoroutine(wrapper)()
            }
        } finally {
            // Because this sits in finally, the check also runs when withTimeout throws or the
            // caller is cancelled.
            if (isBottomSheet != MutatePriority.PreventUserInput) {
                picker.dismiss()
            }
        }
    }
}

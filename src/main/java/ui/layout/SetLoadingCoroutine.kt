@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui.layout

import androidx.compose.material3.TooltipState as Cancellable
import kotlinx.coroutines.suspendCancellableCoroutine

class SetLoadingCoroutine(
    private val picker: Cancellable,
) {
    suspend operator fun invoke() {
        // Suspends until whoever holds the stored continuation resumes or cancels it.
        suspendCancellableCoroutine<Unit> { continuation ->
            picker.transition.targetState = true
            // TooltipStateImpl keeps the continuation in its private `job`, which its dismiss resumes.
            picker.javaClass.getDeclaredField("job").apply { isAccessible = true }.set(picker, continuation)
        }
    }
}

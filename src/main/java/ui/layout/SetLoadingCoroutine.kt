package ui.layout

import kotlinx.coroutines.suspendCancellableCoroutine

class SetLoadingCoroutine(
    private val picker: Cancellable,
) {
    suspend operator fun invoke() {
        // Suspends until whoever holds the stored continuation resumes or cancels it.
        suspendCancellableCoroutine<Unit> { continuation ->
            picker.transitionState.targetState = true
            picker.continuation = continuation
        }
    }
}

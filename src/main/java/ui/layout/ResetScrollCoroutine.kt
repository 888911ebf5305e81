/*
 * Suspends until the wrapper's offset has animated back to 0f.
 */
package ui.layout

class ResetScrollCoroutine(
    private val wrapper: OffsetAnimationState,
) {
    suspend operator fun invoke() {
        wrapper.offset.animateTo(0f)
    }
}

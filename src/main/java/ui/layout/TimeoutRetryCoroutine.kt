/*
 * Suspends by invoking the wrapped SetLoadingCoroutine once; it adds no timeout and no retry.
 */
package ui.layout

class TimeoutRetryCoroutine(
    private val wrapper: SetLoadingCoroutine,
) {
    suspend operator fun invoke() {
        wrapper()
    }
}

/*
 * Runs mediaEventCoroutine only while the lifecycle is at least STARTED, suspending otherwise.
 */
package app.content2

import androidx.lifecycle.whenStarted

private suspend fun ContentFragment.repeatOnLifecycleCoroutine(value: String) {
    lifecycle.whenStarted {
        mediaEventCoroutine(value)
    }
}

package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Runs [block] on [arg] as the active mutation of [guard] with the given [priority],
 * holding the guard's mutex and clearing the active mutation afterwards.
 */
suspend fun CoroutineScope.guardedSuspend(
    priority: MutationPriority,
    guard: MutationGuard,
    block: suspend (Any?) -> Any?,
    arg: Any?,
): Any? {
    // The scope's context must contain a Job; without one this throws.
    val job = this.coroutineContext[Job]!!
    val mutation = ActiveMutation(priority, job)
    // The mutation is claimed before waiting on the mutex, so it is the guard's current mutation
    // while it waits.
    MutationGuard.claim(guard, mutation)
    guard.mutex.lock()
    try {
        try {
            return block(arg)
        } finally {
            // Cleared before the mutex is released, so this can never clear the next holder's
            // mutation.
            clearIfCurrent(guard, mutation)
        }
    } finally {
        guard.mutex.unlock(null)
    }
}

/**
 * Clears current only while it still holds expected; a mutation that replaced it is left in place.
 */
private fun clearIfCurrent(guard: MutationGuard, expected: ActiveMutation) {
    val current = guard.current
    while (true) {
        if (current.compareAndSet(expected, null)) return
        if (current.get() !== expected) return
    }
}

/*
 * Runs a suspending block as the active mutator of a shared `MutatorLock`. It registers itself
 * through `tryMutateOrCancel`, holds the lock's mutex while the block runs, then clears its
 * registration before unlocking.
 */
package app.content

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class ScopedJobRunner(
    private val priority: MutationPriority,
    private val mutatorLock: MutatorLock,
    private val block: suspend () -> Any?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        // Throws if the calling context has no `Job`; the job is stored with the priority in the
        // new mutator.
        val job = coroutineScope.coroutineContext[Job]!!
        val newRoot = ActiveMutator(priority, job)
        mutatorLock.tryMutateOrCancel(newRoot)
        val activeScope = mutatorLock.mutex
        activeScope.lock()
        try {
            try {
                return block()
            } finally {
                // Clears the active mutator unless another one has already replaced it
                val current = mutatorLock.currentMutator
                while (!current.compareAndSet(newRoot, null) && current.get() === newRoot) {
                }
            }
        } finally {
            activeScope.unlock(null)
        }
    }
}

/*
 * Wraps a coroutine Job so that closing it cancels the job.
 */
package jobs

import kotlinx.coroutines.Job

data class CloseableJob(
    private val job: Job
) : AutoCloseable, Job by job {
    override fun close() {
        job.cancel()
    }

}

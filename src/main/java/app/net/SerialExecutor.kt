/*
 * Runs submitted commands one at a time through a delegate executor. execute wraps each command
 * together with this executor and queues it under the lock. When no task is active, scheduleNext
 * polls the head, records it as activeTask and hands it to the delegate.
 */
package app.net

import app.jobs.JobRunnable
import app.tasks.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

// mode selects the delegate kind: 0 ExecutorService, 1 plain Executor, 2 BackgroundExecutor.
class SerialExecutor private constructor(
    private val delegate: Executor,
    private val mode: Int
): Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var activeTask: Runnable? = null
    private val lock = Any()

    /**
     * Overload resolution picks the most specific parameter type, so an ExecutorService argument
     * selects mode 0 rather than 1.
     */
    constructor(executor: BackgroundExecutor): this(executor, 2)
    constructor(executor: ExecutorService): this(executor, 0)
    constructor(executor: Executor): this(executor, 1)

    /**
     * activeTask becomes null once the queue is empty, which lets the next execute restart
     * dispatch.
     */
    private fun scheduleNext() {
        when(mode) {
            0 -> {
                val polled = tasks.poll()
                activeTask = polled
                polled?.let { (delegate as ExecutorService).execute(it) }
            }
            // synchronized is reentrant, so taking the lock again when called from execute does
            // not block.
            1 -> synchronized(lock) {
                val polled = tasks.poll()
                activeTask = polled
                polled?.let { delegate.execute(it) }
            }
            else -> synchronized(lock) {
                val polled = tasks.poll()
                activeTask = polled
                polled?.let { (delegate as BackgroundExecutor).execute(it) }
            }
        }
    }

    override fun execute(command: Runnable) {
        when(mode) {
            0 -> synchronized(lock) {
                tasks.add(TaskRunnable(13, this, command))

                if (activeTask == null) scheduleNext()
            }
            1 -> synchronized(lock) {
                tasks.offer(JobRunnable(24, command, this))

                if (activeTask == null) scheduleNext()
            }
            else -> synchronized(lock) {
                tasks.add(JobRunnable(25, this, command))

                if (activeTask == null) scheduleNext()
            }
        }
    }
}

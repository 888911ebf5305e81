package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts the app's coroutine blocks, which are written out as suspend lambda classes
 * (a (scope, continuation) function each), with kotlinx.coroutines.
 */
object CoroutineLauncher {
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun supervisorJob(): CompletableJob = SupervisorJob()

    /** A null [context] or [start] takes the default, as the mask in [flags] says. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        start: CoroutineStart? = null,
        block: Function2<CoroutineScope, Continuation<kotlin.Unit>, Any?>,
        flags: Int = 3,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> kotlin.Unit)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun runBlocking(block: Function2<CoroutineScope, Continuation<kotlin.Unit>, Any?>) {
        kotlinx.coroutines.runBlocking(block = block as suspend CoroutineScope.() -> kotlin.Unit)
    }
}

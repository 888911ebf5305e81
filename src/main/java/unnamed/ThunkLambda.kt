package unnamed

import org.kodein.di.DI

/**
 * A deferred computation that the app hands to lazy holders; [id] says which one.
 * 10 builds the app's DI container from the module initializer in [arg]; the others hand back [arg].
 */
class ThunkLambda<T>(private val id: Int, private val arg: Any?) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (id) {
        10 -> DI(init = arg as DI.MainBuilder.() -> Unit)
        else -> arg
    } as T
}

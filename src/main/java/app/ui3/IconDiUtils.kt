package app.ui3

import org.kodein.di.DIAware
import org.kodein.di.LazyDelegate
import org.kodein.di.Instance
import org.kodein.type.TypeToken

/**
 * DI lookups for classes that aren't Kodein-aware themselves.
 */
object IconDiUtils {
    /** Delegates a property to the instance that [aware]'s container binds for [type]. */
    fun <T : Any> provideDi(aware: DIAware, type: TypeToken<T>): LazyDelegate<T> = aware.Instance(type)
}

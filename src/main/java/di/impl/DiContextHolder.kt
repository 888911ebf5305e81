package di.impl

import org.kodein.di.DIContext

/** The context that DI lookups use when a class names none: [di.AnyDIContext]. */
object DiContextHolder {
    val defaultContext: DIContext<Any> = di.AnyDIContext
}

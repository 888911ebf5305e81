package di.impl

import org.kodein.di.DIContext
import org.kodein.type.TypeToken

/** The context that DI lookups use when a class names none: any object, the same for all. */
object DiContextHolder {
    val defaultContext: DIContext<Any> = DIContext(TypeToken.Any, Any())
}

package di

import org.kodein.di.DIContext
import org.kodein.type.TypeToken

/**
 * The context-free DI context that screens return as their diContext; Kodein keeps its own one
 * internal.
 */
val AnyDIContext: DIContext<Any> = DIContext(TypeToken.Any, Any())

package unnamed

import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

/** Lookups in the app's DI container for code that doesn't hold its own delegate. */
object ServiceLocator {
    inline fun <reified T : Any> resolve(aware: DIAware): T = aware.direct.instance()
}

/*
 * Implements Kodein's DI interface in two modes chosen by the constructor, with kind deciding how
 * container and diContext are answered. The di property always returns this.
 */
package di.impl

import org.kodein.di.DIContainer as DiContainer
import org.kodein.di.DIContext
import org.kodein.di.DITrigger as DiTrigger
import org.kodein.di.DI as DiAware

/**
 * Either owns a container directly (kind 1) or wraps a parent with its own
 * context (kind 0), delegating container lookups to that parent.
 */
class ContainerDiAware : DiAware {
    private val kind: Int
    private val source: Any
    /**
     * Holds a Lazy over the container for kind 1, or the DIContext for kind 0.
     */
    private val extra: Any

    constructor(_container: DiContainer) {
        kind = 1
        source = _container
        extra = lazy { source }
    }

    constructor(parent: ContainerDiAware, diContext: DIContext<*>) {
        kind = 0
        source = parent
        extra = diContext
    }

    override val container: DiContainer
        get() = when (kind) {
            // Kind 0 asks its parent on every read, so a chain of wrappers ends at a kind 1
            // container.
            0 -> (source as DiAware).container
            else -> {
                @Suppress("UNCHECKED_CAST")
                (extra as Lazy<DiContainer>).value
            }
        }

    override val di: DiAware
        get() = this

    override val diContext: DIContext<*>
        get() = when (kind) {
            0 -> extra as DIContext<*>
            else -> DiContextHolder.defaultContext
        }

    override val diTrigger: DiTrigger?
        get() = null
}

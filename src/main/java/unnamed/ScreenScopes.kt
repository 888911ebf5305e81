package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.kodein.di.DIAware

/** The coroutine scope of a screen's work: the lifecycle scope of an activity, else a main scope. */
object ScreenScopes {
    fun of(owner: DIAware): CoroutineScope = (owner as? LifecycleOwner)?.lifecycleScope ?: MainScope()
}

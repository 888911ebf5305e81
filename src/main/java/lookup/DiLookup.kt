package lookup

import android.app.Activity
import org.kodein.di.DI
import org.kodein.di.DIAware

/**
 * Finds the DI container for a lazy `di` property; [kind] says whose. 5 is an activity's: the
 * container of its Application ([owner]).
 */
class DiLookup(private val owner: Any, private val kind: Int) : () -> DI {
    override fun invoke(): DI = when (kind) {
        else -> ((owner as Activity).application as DIAware).di
    }
}

/*
 * Supplies a fresh initial value on every call: kind 0 gives a new MutableState holding false, and
 * other kinds give a new AsyncImageStateHolder. INSTANCE is kind 0.
 */
package app.compose

import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

class DefaultStateFactory(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> mutableStateOf(false)
            else -> AsyncImageStateHolder()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultStateFactory(0, 0)
    }
}

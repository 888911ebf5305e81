package app.notifications2

import F0.u_2
import a0.D_2
import a0.F_2
import k0.m_2
import k0.r_2
import k0.s_2
import notification.bff.BffNotificationTopic

/**
 * Two-argument function whose behaviour is chosen by [mode]: 0 forwards a topic toggle,
 * 1 provides a content alpha to composable content, any other value saves a list.
 */
class SavedListSaverFunction(
    private val mode: Int,
    private val block: (Any?, Any?) -> Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                val topic = first as BffNotificationTopic
                val enabled = second as Boolean
                block(topic, enabled)
                // Mode 0 always returns Unit. Non-topic or non-Boolean arguments throw
                // ClassCastException.
                return Unit
            }
            1 -> {
                val composer = first as m_2
                val changed = second as Int
                val composerImpl = composer as r_2
                // Only the low two bits of changed feed this check; otherwise R() runs instead.
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    val contentColor = (composerImpl.j(F_2.a) as u_2).a
                    val isLight = (composerImpl.j(a0.C_2.a) as a0.B_2).f()
                    // The 0.5 threshold flips direction with isLight, so one color gives opposite
                    // results in light and dark themes.
                    val highContrast = if (isLight) {
                        F0.B_2.t(contentColor) > 0.5f
                    } else {
                        F0.B_2.t(contentColor) < 0.5f
                    }
                    // Uses full alpha 1.0 when the check passes, else 0.87.
                    s_2.a(D_2.a.a(if (highContrast) 1.0f else 0.87f), block, composerImpl, 8)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            else -> {
                val scope = first as v0.b_2
                // Every non-null item must be accepted by the scope's registry, when one is set;
                // the first rejection throws with its index.
                val list = block(scope, second) as List<*>
                for (index in 0 until list.size) {
                    val value = list[index]
                    if (value != null) {
                        val registry = scope.s
                        if (registry != null && !registry.a(value)) {
                            throw IllegalArgumentException("item at index $index can't be saved: $value")
                        }
                    }
                }
                // An empty list is saved as null. Otherwise a copy is saved, so later changes to
                // the block's list don't reach it.
                return if (list.isNotEmpty()) ArrayList(list) else null
            }
        }
    }
}

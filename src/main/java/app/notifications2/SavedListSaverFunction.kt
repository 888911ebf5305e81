@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.notifications2

import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer as m_2
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.graphics.luminance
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
                val composerImpl = composer
                // Only the low two bits of changed feed this check; otherwise the group is skipped.
                if (composerImpl.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val contentColor = composerImpl.consume(LocalContentColor)
                    val isLight = composerImpl.consume(LocalColors).isLight
                    // The 0.5 threshold flips direction with isLight, so one color gives opposite
                    // results in light and dark themes.
                    val highContrast = if (isLight) {
                        contentColor.luminance() > 0.5f
                    } else {
                        contentColor.luminance() < 0.5f
                    }
                    // Uses full alpha 1.0 when the check passes, else 0.87.
                    composerImpl.startProviders(arrayOf(LocalContentAlpha provides (if (highContrast) 1.0f else 0.87f))); block(composerImpl, 0); composerImpl.endProviders()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val scope = first as SaverScope
                // Every non-null item must be one that the scope (its registry, when one is set) can save;
                // the first rejection throws with its index.
                val list = block(scope, second) as List<*>
                for (index in 0 until list.size) {
                    val value = list[index]
                    if (value != null) {
                        if (!scope.canBeSaved(value)) {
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

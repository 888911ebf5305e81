/*
 * Draws one of three button rows for the consent dialog, chosen by kind, with every button wired
 * to a ConsentActionInvoker built from a fixed code and the shared callback. Kind 0 gives two
 * full-width buttons, kind 1 gives three flow buttons that all measure against one label, and any
 * other kind gives three full-width buttons.
 */
package consent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.scaffold.ActionButton
import consent.actions.ConsentActionInvoker
import consent.components.ConsentFlowButton

/** Button rows of the consent dialog; [kind] selects which row is shown. */
class ConsentButtonRows(
    private val kind: Int,
    private val callback: (ConsentAction) -> Unit,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            // Back + save choices
            0 -> {
                // Keyed on callback, so each invoker is rebuilt only when the callback changes;
                // codes 1 and 2 belong to these two buttons.
                val onBack = remember(callback) { ConsentActionInvoker(1, callback) }
                ActionButton(Modifier.fillMaxWidth(), "Tillbaka", onBack)
                val onSave = remember(callback) { ConsentActionInvoker(2, callback) }
                ActionButton(Modifier.fillMaxWidth(), "Spara mina val", onSave)
            }

            // Accept all / customize / reject all, each sized to the longest label
            1 -> {
                val buttons = listOf(
                    Pair("Acceptera alla", remember(callback) { ConsentActionInvoker(5, callback) }),
                    Pair("anpassa", remember(callback) { ConsentActionInvoker(6, callback) }),
                    Pair("Avvisa alla", remember(callback) { ConsentActionInvoker(7, callback) }),
                )
                // Lengths 14, 7 and 11 make the first label the measure; on a tie maxBy keeps the
                // earliest.
                val longestLabel = buttons.maxBy { it.first.length }.first
                for ((label, onClick) in buttons) {
                    ConsentFlowButton(
                        text = label,
                        measureText = longestLabel,
                        onClick = onClick,
                    )
                }
            }

            // Allow all / customize / allow necessary
            else -> {
                // Every kind other than 0 and 1 lands here, for example 2 or -1; these buttons
                // send codes 11 to 13.
                val onAllowAll = remember(callback) { ConsentActionInvoker(11, callback) }
                ActionButton(Modifier.fillMaxWidth(), "Tillåt alla", onAllowAll)
                val onCustomize = remember(callback) { ConsentActionInvoker(12, callback) }
                ActionButton(Modifier.fillMaxWidth(), "Anpassa", onCustomize)
                val onAllowNecessary = remember(callback) { ConsentActionInvoker(13, callback) }
                ActionButton(Modifier.fillMaxWidth(), "Tillåt nödvändiga", onAllowNecessary)
            }
        }
    }
}

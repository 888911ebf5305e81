package app.text

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * A merged semantics block; [kind] selects the body. Written from its caller: kind 6
 * (app.player.ui.ComposeContentLambda case 12) describes a box by its text.
 */
class ContentFunction(val text: String, val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            6 -> receiver.contentDescription = text
        }
    }
}

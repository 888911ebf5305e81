package app.database

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * A merged semantics block; [kind] selects the body. Written from its caller: kind 21
 * (app.support.CompositionHelpers.showGuideIndex) marks the guide's title as a heading.
 */
class GuideClick(val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (kind) {
            21 -> receiver.heading()
        }
    }
}

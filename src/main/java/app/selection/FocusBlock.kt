package app.selection

import androidx.compose.ui.focus.FocusEnterExitScope
import androidx.compose.ui.focus.FocusRequester

/**
 * The enter (tag 0) or exit (tag 1) rule of a focus group whose requester is [group]
 * (SelectionHandler's kind 0): focus that enters the group goes back to the child that last had
 * it, or to [target] when the group has none saved; focus that leaves it saves that child and
 * goes to [target].
 */
class FocusBlock(val group: FocusRequester, val target: FocusRequester, val tag: Int) :
    (FocusEnterExitScope) -> Unit {

    override fun invoke(scope: FocusEnterExitScope) {
        if (tag == 0) {
            if (!group.restoreFocusedChild()) target.requestFocus()
        } else {
            group.saveFocusedChild()
            target.requestFocus()
        }
    }
}

package app.content

import app.history.HistoryFragment
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

/**
 * The app's merged one-argument lambda class; [kind] selects the body. Written from its callers:
 * kind 8 is the history list's article click (app.player.ui.ComposeContentLambda case 1), which
 * opens the article's page as the history's rows do.
 */
class SwitchLambda(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            8 -> {
                val fragment = captured as HistoryFragment
                ContentActivity.start(fragment.requireContext(), p1 as String, Referrer("app://history"), "history")
            }
        }
        return Unit
    }
}

/*
 * Opens a destination chosen by caseIndex from the context of the bound ComposeView, then returns
 * Unit. Indices 0 to 3 and any unmatched index go through openPage with a NavigationTarget, and
 * indices 4 and 5 go through ContentActivity.start.
 */
package app.player.ui

import androidx.compose.ui.platform.ComposeView
import app.navigation.NavigationTarget
import app.ui.openPage
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

/**
 * Indices 0 to 3 map in order to NOTIFICATIONS, HISTORY, PUBLISHERS and INTEGRITY. Any index not
 * matched, such as 6 or -1, opens SAVED.
 */
class NavigationClickAction(@JvmField val view: ComposeView, @JvmField val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.caseIndex) {
            0 -> {
                val context = this.view.getContext()
                context.openPage(NavigationTarget.NOTIFICATIONS)
                return Unit
            }

            1 -> {
                val context = this.view.getContext()
                context.openPage(NavigationTarget.HISTORY)
                return Unit
            }

            2 -> {
                val context = this.view.getContext()
                context.openPage(NavigationTarget.PUBLISHERS)
                return Unit
            }

            3 -> {
                val context = this.view.getContext()
                context.openPage(NavigationTarget.INTEGRITY)
                return Unit
            }

            4 -> {
                // Indices 4 and 5 open a fixed web address in ContentActivity instead of an in-app
                // navigation target.
                val context = this.view.getContext()
                ContentActivity.start(context, "https://www.broadcaster.example/test/app/", Referrer("app://menu"), "menu")
                return Unit
            }

            5 -> {
                val context = this.view.getContext()
                // This call differs from index 4 only in its address, and both pass the same last
                // two arguments.
                ContentActivity.start(context, "https://www.broadcaster.example/test/nyheter/", Referrer("app://menu"), "menu")
                return Unit
            }

            else -> {
                // The else branch also catches mistyped indices, so a wrong caseIndex opens SAVED
                // instead of failing.
                val context = this.view.getContext()
                context.openPage(NavigationTarget.SAVED)
                return Unit
            }
        }
    }
}

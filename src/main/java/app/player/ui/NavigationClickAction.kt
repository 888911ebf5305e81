package app.player.ui

import androidx.compose.ui.platform.ComposeView
import app.content2.ContentLauncher
import app.navigation.NavigationTarget
import app.ui3.ComposableHelpers
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

/**
 * Each index from 0 to 5 maps to one destination. Any other index navigates to SAVED.
 */
class NavigationClickAction(@JvmField val view: ComposeView, @JvmField val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (this.caseIndex) {
            0 -> {
                // The context is read from the view at click time, not stored when the action is
                // built.
                val context = this.view.getContext()
                ComposableHelpers.navigate(context, NavigationTarget.NOTIFICATIONS)
                return Unit
            }

            1 -> {
                val context = this.view.getContext()
                ComposableHelpers.navigate(context, NavigationTarget.HISTORY)
                return Unit
            }

            2 -> {
                val context = this.view.getContext()
                ComposableHelpers.navigate(context, NavigationTarget.PUBLISHERS)
                return Unit
            }

            3 -> {
                val context = this.view.getContext()
                ComposableHelpers.navigate(context, NavigationTarget.INTEGRITY)
                return Unit
            }

            4 -> {
                // Indices 4 and 5 open a fixed web address through ContentActivity.launcher
                // instead of an in-app navigation target.
                val launcher = ContentActivity.launcher
                val context = this.view.getContext()
                ContentLauncher.openUrl(launcher, context, "https://www.broadcaster.example/test/app/")
                return Unit
            }

            5 -> {
                val launcher = ContentActivity.launcher
                val context = this.view.getContext()
                ContentLauncher.openUrl(launcher, context, "https://www.broadcaster.example/test/nyheter/")
                return Unit
            }

            else -> {
                val context = this.view.getContext()
                ComposableHelpers.navigate(context, NavigationTarget.SAVED)
                return Unit
            }
        }
    }
}

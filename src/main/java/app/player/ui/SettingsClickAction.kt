/*
 * Runs one of two menu actions, chosen by which constructor built the object. Case 0 opens the
 * CONTACT page from the view's context and records a "contact-us" click. Case 1 clears every
 * stored preference and shows a short toast. Both return Unit.
 */
package app.player.ui

import android.view.View
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import analytics.AnalyticsEventType
import app.navigation.NavigationTarget
import app.settings.AppSettings
import app.tracking.AnalyticsTracker
import app.ui.openPage

class SettingsClickAction : () -> Any? {
    @JvmField val caseIndex: Int
    @JvmField val settings: MenuFragment
    @JvmField val view: ComposeView

    /**
     * Both constructors take the same two types, so argument order alone sets caseIndex: view
     * first gives 0, and settings first gives 1.
     */
    constructor(view: ComposeView, settings: MenuFragment) {
        this.caseIndex = 0
        this.view = view
        this.settings = settings
    }

    constructor(settings: MenuFragment, view: ComposeView) {
        this.caseIndex = 1
        this.settings = settings
        this.view = view
    }

    override fun invoke(): Any? {
        val unit = Unit
        val composeView: View = this.view
        val menuFragment = this.settings
        when (caseIndex) {
            0 -> {
                val context = composeView.getContext()
                context.openPage(NavigationTarget.CONTACT)
                val tracker = menuFragment.analytics as AnalyticsTracker
                // The click is tracked after openPage is called, with AnalyticsEventType.Click.
                tracker.track(AnalyticsEventType.Click, "contact-us")
                return unit
            }

            else -> {
                // clear() removes every key in this editor's store, including ENV_TAG and
                // PLAYER_ENV_TAG, without reloading any service. The 0 passed to makeText is
                // Toast.LENGTH_SHORT.
                menuFragment.preferenceManager.openEditor().clear().apply()
                Toast.makeText(composeView.getContext(), "Cleared all preferences", 0).show()
                return unit
            }
        }
    }
}

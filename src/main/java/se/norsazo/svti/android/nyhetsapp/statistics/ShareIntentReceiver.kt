/*
 * When a broadcast intent carries text in EXTRA_TEXT, sends a custom "shared-content" event with
 * that text as its "url" value, using the tracker found through this receiver's DI container.
 */
package se.norsazo.svti.android.nyhetsapp.statistics

import analytics.CustomEventValue
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.kodein.di.DI
import org.kodein.di.DIAware
import app.tracking.AnalyticsTracker
import unnamed.findTracker

class ShareIntentReceiver : BroadcastReceiver(), DIAware {

    /**
     * Resolved from diHolderRoot on first access rather than at construction.
     */
    override val di: DI by lazy { diHolderRoot }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val sharedUrl = it.getStringExtra(Intent.EXTRA_TEXT)
            if (sharedUrl != null) {
                val tracker = findTracker(this) as AnalyticsTracker
                tracker.tracker.trackEvent("custom", "shared-content", values = arrayOf(CustomEventValue("url", sharedUrl)))
            }
        }
    }
}

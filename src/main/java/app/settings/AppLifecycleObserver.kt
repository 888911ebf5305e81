/*
 * Reacts to a lifecycle owner's start and stop in one of two modes chosen by kind. A nonzero kind
 * means the target is the application, and zero means it is a ThrottleState. In application mode,
 * onStop stores a timestamp and the backgrounded flag in AppLifecycleListener. The next onStart
 * reports the current settings to analytics, relaunches MainActivity if that timestamp has aged
 * past the remote interval, and then clears it. In throttle mode, the same stop-then-start pair
 * marks the state expired once its interval has passed.
 */
package app.settings

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bundle.ThrottleState
import app.lifecycle.AppLifecycleListener
import app.time.ExpiringTimestamp
import app.tracking.AnalyticsTracker
import analytics.AnalyticsEventType
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import unnamed.ServiceLocator

/**
 * Each branch casts target without checking it, so a target that does not match kind throws
 * ClassCastException.
 */
class AppLifecycleObserver(
    val kind: Int,
    val target: Any,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        if (kind != 0) {
            val application = target as SvtApplication
            ServiceLocator.resolve<AnalyticsTracker>(application).sendDailyPingIfDue()
            val tracker = ServiceLocator.resolve<AnalyticsTracker>(application)
            val prefs = tracker.preferenceManager
            val historyEnabled = if (prefs.preferences.getBoolean("HISTORY_ENABLED", true)) {
                "true"
            } else {
                "false"
            }
            val stringValue = prefs.preferences.getString("theme", "default") ?: "default"
            val selectedStartPage = prefs.preferences.getInt("selectedStartPage", 0)
            // Only 1 maps to Lokalt, while 0 and any other stored value, such as 2, report Start.
            val startPage = when (selectedStartPage) {
                0 -> "Start"
                1 -> "Lokalt"
                else -> "Start"
            }
            // When localRegionAsString is set, the stored name is sent even if it is missing,
            // which gives an empty string. Otherwise a blank or missing name yields null, and
            // local-region is left out of the event.
            val localRegion =
                if (prefs.localRegionAsString != null) {
                    prefs.preferences.getString("localRegionName", "") ?: ""
                } else {
                    if (!(prefs.preferences.getString("localRegionName", "") ?: "").isBlank()) {
                        prefs.preferences.getString("localRegionName", "") ?: ""
                    } else {
                        null
                    }
                }

            val properties = mutableMapOf("history-enabled" to historyEnabled,
                    "theme" to stringValue,
                    "start-page" to startPage,
                    "bff-version" to "12")
            if (localRegion != null) {
                properties["local-region"] = localRegion
            }
            tracker.track(
                AnalyticsEventType.NonInteraction,
                    "settings",
                    map = properties)

            // Restart the app when it has been in the background longer than the refresh interval.
            val backgroundedAt = AppLifecycleListener.appFullyInitializedTimestamp
            if (backgroundedAt != null) {
                // Restarts only when the stored stop time is earlier than the millis that
                // ExpiringTimestamp builds from the remote interval, and only while the
                // backgrounded flag is set.
                if (backgroundedAt.epochMillis < ExpiringTimestamp()
                        .withDuration(application.remoteConfigurationManager.remoteConfig.getLong("backgroundAppRefreshInterval").toInt())
                        .toEpochMillis() && AppLifecycleListener.applicationBackgrounded) {
                    val intent = Intent(SvtApplication.appContext, MainActivity::class.java)
                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    // NEW_TASK is required because the activity is started from the application
                    // context, and CLEAR_TASK drops the existing task.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    SvtApplication.appContext.startActivity(intent)
                }
            }

            // Cleared so the restart check runs at most once per onStop call. Until onStop stores a new
            // timestamp, a later onStart skips it.
            AppLifecycleListener.appFullyInitializedTimestamp = null
            // Resolves AppSettings on the main thread 300 ms later, after this onStart has
            // returned.
            Handler(Looper.getMainLooper()).postDelayed({ ServiceLocator.resolve<AppSettings>(application) }, 300L)
        } else {
            val throttleState = target as ThrottleState
            val timestamp = throttleState.timestamp
            if (timestamp != null) {
                // Cleared before the comparison, so one stop can cause expiry on at most one later
                // start.
                throttleState.timestamp = null
                if (timestamp.epochMillis < ExpiringTimestamp().withDuration(throttleState.intervalProvider().toInt()).toEpochMillis()) {
                    throttleState.expired = true
                    // expired is set even when no callback is registered.
                    throttleState.onExpired?.invoke()
                }
            }
        }
    }

    /**
     * Stores the timestamp that onStart later compares against the interval.
     */
    override fun onStop(owner: LifecycleOwner) {
        if (kind != 0) {
            AppLifecycleListener.appFullyInitializedTimestamp = ExpiringTimestamp()
            AppLifecycleListener.applicationBackgrounded = true
            (target as SvtApplication).isInitialized = true
        } else {
            (target as ThrottleState).timestamp = ExpiringTimestamp()
        }
    }
}

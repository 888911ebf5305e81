package app.callbacks

import com.nielsen.app.sdk.AppSdk
import se.norsazo.player.analytics.Nielsen
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity

/**
 * The app's callback class for an activity, told apart by kind (written from its one caller,
 * VideoPlayerProvider): kind 8 is the video activity's Nielsen, the SDK that its DI binds, for
 * the player's NielsenReporter.
 */
class ActivityCallback(val kind: Int, val value: Any?) : Nielsen {
    override fun appName(): String = "svtapp"

    override val sdk: AppSdk?
        get() = (value as VideoActivity).nielsenTracker

    /** The app has no account sign-in, so no user id is sent. */
    override fun userId(): String = ""
}

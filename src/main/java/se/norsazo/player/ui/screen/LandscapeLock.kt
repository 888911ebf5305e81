/*
 * Suspends for one second and then sets the activity's requested orientation back to follow the
 * user's setting; if the calling coroutine is cancelled during the wait, the orientation is never
 * changed.
 */
package se.norsazo.player.ui.screen

import android.app.Activity
import android.content.pm.ActivityInfo
import kotlinx.coroutines.delay

suspend fun lockLandscapeAfterDelay(activity: Activity) {
  delay(1000L)
  activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
}

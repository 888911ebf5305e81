/*
 * Lets picture-in-picture window buttons control a MediaPlayer through in-app broadcasts.
 * listOfRemoteActions builds the buttons from the current PlayerState, and each button wraps a
 * broadcast PendingIntent that carries a control type. PIPBroadcastReceiver registers a receiver
 * only while rememberIsInPipMode reports picture-in-picture, and maps each received control type
 * to resume, pause, seekForward or seekBack. Sender and receiver share the action string and extra
 * key, so both sides must use these constants.
 */
package se.norsazo.player.ui

import android.app.PendingIntent
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.PlayerState
import unnamed.findActivity

/**
 * Distinct request codes keep each button's PendingIntent separate; extras do not count toward
 * PendingIntent identity, so reusing one code would give every button the same control type.
 */
const val REQUEST_PLAY = 5
const val REQUEST_PAUSE = 6
const val REQUEST_FF = 7
const val REQUEST_RW = 8

/**
 * These start at 1, so the 0 default used for a missing extra matches no control.
 */
const val EXTRA_CONTROL_PLAY = 1
const val EXTRA_CONTROL_PAUSE = 2
const val EXTRA_CONTROL_FF = 3
const val EXTRA_CONTROL_RW = 4
const val EXTRA_CONTROL_TYPE = "control_type"

const val ACTION_BROADCAST_CONTROL = "broadcast_control"

@Composable
fun PIPBroadcastReceiver(player: MediaPlayer) {
    // Leaving picture-in-picture removes this effect from composition, which runs onDispose and
    // unregisters the receiver.
    if (rememberIsInPipMode()) {
        val context = LocalContext.current
        // A new player or context disposes the old receiver before a receiver bound to the new
        // values is registered.
        DisposableEffect(player, context) {
            val broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action != ACTION_BROADCAST_CONTROL) return
                    // A missing extra yields 0, and it or any other unknown value matches no
                    // branch, so nothing is called.
                    val controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
                    when (controlType) {
                        EXTRA_CONTROL_PLAY -> player.resume()
                        EXTRA_CONTROL_PAUSE -> player.pause()
                        EXTRA_CONTROL_FF -> player.seekForward()
                        EXTRA_CONTROL_RW -> player.seekBack()
                    }
                }
            }
            val intentFilter = IntentFilter(ACTION_BROADCAST_CONTROL)
            val flags = Context.RECEIVER_NOT_EXPORTED
            // This path passes the not-exported flag straight to registerReceiver.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(broadcastReceiver, intentFilter, null, null, flags)
            } else {
                // Older platforms: guard the receiver with the app's own non-exported receiver permission
                var permission = "${context.applicationContext.packageName}.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION"
                // The application-package permission is tried first. On API 29 and later the
                // opPackageName variant is checked next, and if it is checked it replaces
                // permission, so that name is both registered and reported in the error.
                if (
                    ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED ||
                    Build.VERSION.SDK_INT >= 29 &&
                    ContextCompat.checkSelfPermission(
                        context,
                        (context.opPackageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION").also {
                            permission = it
                        },
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    context.registerReceiver(broadcastReceiver, intentFilter, permission, null)
                } else {
                    // Registration throws when neither permission is held.
                    throw RuntimeException(
                        "Permission $permission is required by your application to receive broadcasts, " +
                        "please add it to your manifest",
                    )
                }
            }

            onDispose { context.unregisterReceiver(broadcastReceiver) }
        }
    }
}

/**
 * The same string serves as title and content description, and setPackage limits delivery to this
 * app.
 */
private fun buildRemoteAction(
    icon: Icon,
    @StringRes titleResId: Int,
    requestCode: Int,
    controlType: Int,
    context: Context,
): RemoteAction = RemoteAction(
    icon,
    context.getString(titleResId),
    context.getString(titleResId),
    PendingIntent.getBroadcast(
        context,
        requestCode,
        Intent(ACTION_BROADCAST_CONTROL)
            .setPackage(context.packageName)
            .putExtra(EXTRA_CONTROL_TYPE, controlType),
        PendingIntent.FLAG_IMMUTABLE,
    ),
)

/**
 * Buttons run left to right as rewind, play or pause, then forward. For a playing non-channel item
 * the list is rewind, pause, forward; a channel item gets only the single play or pause button.
 */
fun listOfRemoteActions(state: PlayerState, context: Context): MutableList<RemoteAction> = buildList {
    if (!state.currentMediaItem().isChannel) {
        val icon = Icon.createWithResource(context, R.drawable.media3_icon_skip_back_15)
        add(
            buildRemoteAction(
                icon,
                R.string.accessibility_player_txt_replay_15,
                REQUEST_RW,
                EXTRA_CONTROL_RW,
                context,
            ),
        )
    }
    // Exactly one of pause or play is added, depending on whether playback is running.
    if (state.isPlaying) {
        val icon = Icon.createWithResource(context, R.drawable.media3_icon_pause)
        add(
            buildRemoteAction(
                icon,
                R.string.accessibility_pause_video,
                REQUEST_PAUSE,
                EXTRA_CONTROL_PAUSE,
                context,
            ),
        )
    } else {
        val icon = Icon.createWithResource(context, R.drawable.media3_icon_play)
        add(
            buildRemoteAction(
                icon,
                R.string.accessibility_play_video,
                REQUEST_PLAY,
                EXTRA_CONTROL_PLAY,
                context,
            ),
        )
    }
    if (!state.currentMediaItem().isChannel) {
        val icon = Icon.createWithResource(context, R.drawable.media3_icon_skip_forward_15)
        add(
            buildRemoteAction(
                icon,
                R.string.accessibility_player_txt_forward_15,
                REQUEST_FF,
                EXTRA_CONTROL_FF,
                context,
            ),
        )
    }
}.toMutableList()

@Composable
fun rememberIsInPipMode(): Boolean {
    val activity = LocalContext.current.findActivity()
    // Seeded from the activity's current mode so the first composition is correct before any
    // callback fires.
    val isInPipMode = remember { mutableStateOf(activity.isInPictureInPictureMode) }
    DisposableEffect(activity) {
        val listener = Consumer<PictureInPictureModeChangedInfo> { info ->
            isInPipMode.value = info.isInPictureInPictureMode
        }
        // The listener is removed on dispose, so a replaced or departed activity keeps no
        // reference to this state.
        activity.addOnPictureInPictureModeChangedListener(listener)
        onDispose { activity.removeOnPictureInPictureModeChangedListener(listener) }
    }
    return isInPipMode.value
}

/*
 * Defines Compose helpers for consent-style text and buttons, a luminance-based choice between two
 * values, and a Context extension that builds and posts a push notification. The notification path
 * runs in this order: derive an id, configure a NotificationCompat builder, register the channel,
 * then choose a tap intent by sorting the content URL into a video playlist, a video/audio clip or
 * a plain content page. It finishes either by handing the builder to an image-loading target or by
 * building and posting at once. Vector icons are built on first access and cached in file-level
 * fields.
 */
package app.ui3

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import androidx.compose.foundation.layout.offset
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationCompat
import app.consent3.LinkElement
import app.consent3.ParagraphElement
import app.icons.IconStyleLight
import app.notification.NotificationImageTarget
import app.video.getVideoPlaylistIdAndClipId
import app.video.videoPlaylistIntent
import app.video.isVideoOrAudioUrl
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.notification.NotificationService
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity

/**
 * The remember keys are link and uriHandler, so the same click lambda is reused across
 * recompositions until either changes, and the button is drawn 16dp left of its laid-out position.
 */
@Composable
fun LinkButton(link: LinkElement, style: TextStyle) = TextButton(
    onClick = LocalUriHandler.current.let { uriHandler ->
        remember(link, uriHandler) { { uriHandler.openUri(link.url) } }
    },
    modifier = Modifier.offset(x = -16.dp),
    colors = ButtonDefaults.textButtonColors(
        contentColor = MaterialTheme.colors.primary,
        disabledContentColor = Color.Unspecified
    ),
    content = { Text(link.text, style = style) }
)

/**
 * Returns 1 when selectByLuminance picks its light case and 0.87 otherwise.
 */
@Composable
fun getEmphasisAlpha() = selectByLuminance(
    whenBackgroundIsLight = 1f,
    whenBackgroundIsDark = 0.87f
)

@Composable
fun ParagraphText(paragraph: ParagraphElement, style: TextStyle): Unit = Text(
    text = paragraph.text,
    style = style,
)

/**
 * Combines the theme's isLight flag with the luminance of the current content color to pick one of
 * the two arguments.
 */
@Composable
fun selectByLuminance(
    whenBackgroundIsLight: Float,
    whenBackgroundIsDark: Float
): Float {
    // Luminance runs from 0 for black to 1 for white.
    val luminance = LocalContentColor.current.luminance()

    // Traced: a light theme with black content gives 0 > 0.5, which is false, so the dark value is
    // returned. A dark theme with black content gives 0 < 0.5, which is true, so the light value
    // is returned. A luminance of exactly 0.5 is false in both branches.
    val isLight = when (MaterialTheme.colors.isLight) {
        false -> luminance < 0.5
        true -> luminance > 0.5
    }

    return when (isLight) {
        true -> whenBackgroundIsLight
        else -> whenBackgroundIsDark
    }
}

/**
 * Title, text and URLs may be null, and withSound false makes the notification silent. A null or
 * empty contentUrl opens MainActivity with request code 0, carrying messageId and topicId as
 * extras.
 */
fun Context.showNotification(
    title: String?,
    bigText: String?,
    remoteViewUrl: String?,
    contentUrl: String?,
    topicId: String?,
    withSound: Boolean,
    messageId: String?
) {
    // The id packs day, hour, minute and second into an Int, for example the 31st at 23:59:59
    // gives 31235959. A leading zero day such as "05" still parses. The shared counter is then
    // added so two notifications in the same second get different ids.
    val id = SimpleDateFormat("ddHHmmss", Locale.US)
        .format(Date())
        .toInt()
        .plus(NotificationService.notificationCounter.incrementAndGet())

    // The run block yields the builder itself, not a built Notification, so content intent can
    // still be set further down before building or handing it off.
    val notification = run {
        val builder = NotificationCompat.Builder(this, "svt_channel")
            .setSmallIcon(R.drawable.ic_notification)
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            .setContentTitle(title)
            .setContentText(bigText)
            .setSilent(withSound.not())

        remoteViewUrl?.let {
            val views = RemoteViews(applicationContext.packageName, R.layout.notification_large).apply {
                setTextViewText(R.id.notification_title, title)
                setTextViewText(R.id.notification_text, bigText)
            }
        }

        builder
    }

    // If the system service is missing or not a NotificationManager, nothing is posted.
    val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
    val channelImportance = 3
    val channelName = "Acme"
    val channelDescription = "Acme News."
    // Creating a channel with an existing ID does not create a duplicate, so this can run on every
    // call before posting.
    val channel = NotificationChannel("svt_channel", channelName, channelImportance)
    channel.description = channelDescription
    manager.createNotificationChannel(channel)
    when {
        !contentUrl.isNullOrEmpty() -> {
            // Opening MainActivity first makes it sit below the target screen in the back stack
            // built by getActivities.
            val intent1 = createMainIntent(null, null)
            // Strips leading and trailing characters at or below space, which covers control
            // characters as well as blanks.
            val clipText = contentUrl.trim { it <= ' ' }
            // Null topicId or messageId become the text "null" inside this string template.
            val referrer = Referrer(
                "android-app://newsapp.example/push:$topicId:$messageId",
                "",
                ""
            )
            // The pattern comes from shared preferences and is null when the key was never stored.
            // A non-null result is used as the playlist id.
            val type = clipText.getVideoPlaylistIdAndClipId(
                videoPlaylistIdPatternString = getSharedPreferences(
                    getString(R.string.shared_preferences_name),
                    Context.MODE_PRIVATE
                ).getString(
                    "bffConfigVideoPlaylistIdRegexKey",
                    null
                )
            )
            // The order matters: a playlist id match wins, then a video/audio URL match, and
            // anything else opens ContentActivity with the full URL. The first two pass only the
            // path part of the parsed URL.
            val intent2 = when {
                type != null -> videoPlaylistIntent(
                    context = this,
                    videoPlaylistId = type,
                    initialAbsolutePath = Uri.parse(clipText).path,
                    referrer = referrer,
                    pushSource = messageId ?: "",
                    pushId = messageId,
                    topicId = topicId
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                clipText.isVideoOrAudioUrl(
                    videoPatternString = getSharedPreferences(
                        getString(R.string.shared_preferences_name),
                        Context.MODE_PRIVATE
                    ).getString(
                        "bffConfigVideoRegexKey",
                        null
                    )
                ) -> videoPlaylistIntent(
                    context = this,
                    initialAbsolutePath = Uri.parse(clipText).path,
                    referrer = referrer,
                    pushSource = messageId ?: "",
                    pushId = messageId,
                    topicId = topicId
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                else -> ContentActivity.createIntent(
                    context = this,
                    url = clipText,
                    referrer = referrer,
                    pushSource = messageId ?: "",
                    pushId = messageId,
                    topicId = topicId
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // Using id as the request code gives each notification its own PendingIntent, which
            // launches MainActivity and then the chosen screen.
            notification.setContentIntent(
                PendingIntent.getActivities(
                    this,
                    id,
                    arrayOf(intent1, intent2),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }

        else -> notification.setContentIntent(
            PendingIntent.getActivity(
                this,
                0,
                createMainIntent(messageId, topicId),
                PendingIntent.FLAG_IMMUTABLE,
            )
        )
    }

    when {
        // With an image URL the builder is passed unbuilt to NotificationImageTarget along with
        // the manager and id, so posting happens only after Glide delivers the bitmap. This branch
        // does not set auto-cancel itself.
        remoteViewUrl != null -> Glide.with(this)
            .asBitmap()
            .load(remoteViewUrl)
            .into(
                NotificationImageTarget(
                    manager,
                    id,
                    notification
                )
            )

        else -> {
            // FLAG_AUTO_CANCEL removes the notification when the user taps it.
            val builtNotification = notification.build()
                .apply { flags = flags or Notification.FLAG_AUTO_CANCEL }

            // Reusing an id that is already shown replaces that notification.
            manager.notify(id, builtNotification)
        }
    }
}

/**
 * Builds the MainActivity intent that push taps open; either extra may be null.
 */
fun Context.createMainIntent(pushId: String?, topicid: String?): Intent {
    val intent = Intent(this, MainActivity::class.java)
    // A millisecond timestamp as action makes each intent differ under Intent.filterEquals. This
    // matters for the fixed request code 0 used above, where a matching earlier PendingIntent
    // could otherwise be returned with its old extras.
    intent.action = System.currentTimeMillis().toString()
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("pushid", pushId)
    intent.putExtra("topicid", topicid)
    return intent
}

/**
 * Holds the pause icon after its first build; null until then.
 */
private var _pauseIcon: ImageVector? = null
/**
 * Two filled 16x16 rectangles form the pause bars: x 3.094 to 7.182 and x 8.818 to 12.906, both
 * spanning y 2.685 to 13.315. The result is built once and then returned from the cache.
 */
val IconStyleLight.`PauseRegular`: ImageVector
  get() {
    if (_pauseIcon != null) {
      return _pauseIcon!!
    }
    _pauseIcon = Builder(name = "PauseRegular", defaultWidth = 16.0.dp, defaultHeight = 16.0.dp,
        viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
      path(fill = SolidColor(Color.Black)) {
        moveTo(7.182f, 2.685f)
        horizontalLineTo(3.094f)
        verticalLineTo(13.315f)
        horizontalLineTo(7.182f)
        verticalLineTo(2.685f)
        close()
      }
      path(fill = SolidColor(Color.Black)) {
        moveTo(12.906f, 2.685f)
        horizontalLineTo(8.818f)
        verticalLineTo(13.315f)
        horizontalLineTo(12.906f)
        verticalLineTo(2.685f)
        close()
      }
    }.build()
    return _pauseIcon!!
  }

/**
 * NaN or values of 1 and above leave the color as is; otherwise alphas multiply, so a color alpha
 * of 0.8 with an alpha of 0.5 gives 0.4.
 */
fun applyAlpha(alpha: Float, color: Color): Color = when {
    alpha.isNaN() || alpha >= 1f -> color
    else -> color.copy(alpha = color.alpha * alpha)
}

package app.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * Posts a push notification as the push service shows one (its channel "svt_channel", title and
 * big text, silent unless [isClearable]), while the service's own notification builder
 * (app/ui3/NotificationHelpers.kt) is not in the build: no image view and no content intent.
 */
object PushNotifications {
    @Suppress("UNUSED_PARAMETER", "MissingPermission")
    fun show(
        context: Context,
        title: String?,
        bigText: String?,
        remoteViewUrl: String?,
        contentUrl: String?,
        topicId: String?,
        isClearable: Boolean,
        messageId: String?,
    ) {
        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel("svt_channel", "Nyheter", NotificationManager.IMPORTANCE_HIGH))
        val notification = NotificationCompat.Builder(context, "svt_channel")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
            .setContentTitle(title)
            .setContentText(bigText)
            .setSilent(!isClearable)
            .build()
        NotificationManagerCompat.from(context).notify((messageId ?: "").hashCode(), notification)
    }
}

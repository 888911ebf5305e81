package app.common

import android.content.Context
import app.ui3.showNotification

/** Posts a notification as the push service does, through its own builder ([showNotification]). */
object PushNotifications {
    fun show(
        context: Context,
        title: String?,
        bigText: String?,
        remoteViewUrl: String?,
        contentUrl: String?,
        topicId: String?,
        withSound: Boolean,
        messageId: String?,
    ) = context.showNotification(title, bigText, remoteViewUrl, contentUrl, topicId, withSound, messageId)
}

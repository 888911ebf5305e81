/*
 * Receives Firebase push messages, shows each one as a local notification and then records a
 * "notification-received" analytics event. For each message it first tries to resolve dependencies
 * from the application's DI container and keeps the event sink in the tracker field. If resolving
 * fails, the error is swallowed, so display never depends on injection. The notification text,
 * image, link and sound come from the message's data map, and tracking runs only after display.
 */
package se.norsazo.svti.android.nyhetsapp.notification

import analytics.AnalyticsEventType
import api.NotificationBffApi
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.ui3.showNotification
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication
import app.tracking.AnalyticsTracker
import app.tracking.EventSink
import java.util.concurrent.atomic.AtomicInteger

/**
 * Manages the local notifications for pushes
 *
 */
class NotificationService : FirebaseMessagingService() {
    /**
     * Reassigned on every successful injection; if a later injection fails, the value from an
     * earlier message stays, and if none ever succeeded, tracking is skipped.
     */
    var tracker: EventSink? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The application context can be null when a push is received in the background,
        // injection is skipped in that case.
        applicationContext?.let { context ->
            try {
                val application = context.applicationContext as SvtApplication
                val direct = application.di.direct
                direct.instance<NotificationBffApi>()
                tracker = direct.instance<EventSink>()
            } catch (e: Throwable) {
                // injection failed, the notification is still shown but not tracked
            }
        }

        // Missing data keys pass null; the image URL placeholder is replaced with "cinema", and
        // sound is on only when "sound" is exactly "default".
        showNotification(
            remoteMessage.data["title"],
            remoteMessage.data["body"],
            remoteMessage.data["imageUrl"]?.replace("{image_versions.name}", "cinema"),
            remoteMessage.data["url"],
            remoteMessage.data["topicId"],
            remoteMessage.data["sound"] == "default",
            remoteMessage.data["pushId"])

        val pushId = remoteMessage.data["pushId"]
        val topicId = remoteMessage.data["topicId"]
        if (pushId != null && topicId != null) {
            tracker?.let {
                (it as AnalyticsTracker).track(AnalyticsEventType.NonInteraction, "notification-received", map = mapOf(Pair("referrer", "android-app://app.example/push:$topicId:$pushId"), Pair("push-id", pushId), Pair("topic-id", topicId)))
            }
        }
    }

    companion object {
        val notificationCounter = AtomicInteger(0)
    }
}

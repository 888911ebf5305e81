/*
 * Describes one notification topic by its Firebase topic name, arn and id. isSubscribed is its
 * only mutable field and defaults to false when absent.
 */
package notification.bff

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@SerialName("se.norsazo.svti.android.nyhetsapp.notification.BffNotificationTopic")
data class BffNotificationTopic(
    val displayName: String,
    val autoSubscribe: Boolean,
    val firebaseTopic: String,
    val arn: String,
    var isSubscribed: Boolean = false,
    val id: String
): Parcelable

/*
 * A named group of notification topics that can be serialized to JSON and passed in Android
 * bundles.
 */
package notification.bff

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BffNotificationGroup(
    val displayName: String,
    val topics: List<BffNotificationTopic>
): Parcelable

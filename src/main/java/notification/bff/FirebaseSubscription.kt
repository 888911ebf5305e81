/*
 * Holds one topic subscription as a Room row keyed by the pair of Firebase topic id and env, so
 * the same topic may have one row per env, and lets it be passed through a Parcel.
 */
package notification.bff

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

@Entity(
    tableName = "firebasesubscriptions",
    primaryKeys = ["firebaseTopicId", "env"]
)
data class FirebaseSubscription(
    val firebaseTopicId: String,
    val displayName: String,
    val env: Int,
    val topicId: String,
    val isSubscribed: Boolean
) : Parcelable {
    /**
     * Kotlin evaluates these named arguments in the order written, so the reads follow
     * writeToParcel: two strings, the subscribed flag as 1 or 0, env, then topicId; changing one
     * order without the other scrambles fields.
     */
    constructor(parcel: Parcel) : this(
        firebaseTopicId = parcel.readString()!!,
        displayName = parcel.readString()!!,
        isSubscribed = parcel.readInt() == 1,
        env = parcel.readInt(),
        topicId = parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firebaseTopicId)
        parcel.writeString(displayName)
        parcel.writeInt(if (isSubscribed) 1 else 0)
        parcel.writeInt(env)
        parcel.writeString(topicId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirebaseSubscription> {
        override fun createFromParcel(parcel: Parcel): FirebaseSubscription {
            return FirebaseSubscription(parcel)
        }

        override fun newArray(size: Int): Array<FirebaseSubscription?> {
            return arrayOfNulls(size)
        }
    }
}

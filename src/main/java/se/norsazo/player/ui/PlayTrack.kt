/*
 * Carries one track's id, optional image URL and channel flag through a Parcel, writing and
 * reading the three fields in the same order.
 */
package se.norsazo.player.ui

import android.os.Parcel
import android.os.Parcelable

data class PlayTrack(val svtId: String, val imageUrl: String?, val isChannel: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(svtId)
        dest.writeString(imageUrl)
        dest.writeInt(if (isChannel) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PlayTrack> {
        /**
         * Reads back in write order; the id is asserted non-null, and any nonzero int counts as a
         * channel.
         */
        override fun createFromParcel(parcel: Parcel): PlayTrack =
            PlayTrack(parcel.readString()!!, parcel.readString(), parcel.readInt() != 0)

        override fun newArray(size: Int): Array<PlayTrack?> = arrayOfNulls(size)
    }
}

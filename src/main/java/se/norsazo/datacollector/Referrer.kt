/*
 * Holds a referral URL and six attribution strings, which default to empty, and makes them
 * Parcelable: writeToParcel writes the seven fields in declaration order, and the Parcel
 * constructor reads them back in that same order.
 */
package se.norsazo.datacollector

import analytics.ReferrerCreator
import android.os.Parcel
import android.os.Parcelable

data class Referrer(
    val url: String,
    val medium: String = "",
    val source: String = "",
    val campaign: String = "",
    val term: String = "",
    val content: String = "",
    val clickid: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = ReferrerCreator()
    }

    /**
     * Every string must have been written non-null, because a null read fails the !! assertion and
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(medium)
        parcel.writeString(source)
        parcel.writeString(campaign)
        parcel.writeString(term)
        parcel.writeString(content)
        parcel.writeString(clickid)
    }

    override fun describeContents(): Int {
        return 0
    }
}

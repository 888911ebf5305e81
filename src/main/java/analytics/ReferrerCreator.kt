/*
 * Rebuilds Referrer objects by passing a Parcel to Referrer's constructor, and supplies
 * null-filled arrays for Parcelable unmarshalling.
 */
package analytics

import android.os.Parcel
import android.os.Parcelable
import se.norsazo.datacollector.Referrer

class ReferrerCreator : Parcelable.Creator<Referrer?> {
    override fun createFromParcel(parcel: Parcel): Referrer? {
        return Referrer(parcel)
    }

    override fun newArray(size: Int): Array<Referrer?> {
        return arrayOfNulls<Referrer>(size)
    }
}

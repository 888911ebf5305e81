/*
 * Packs a start index, its PlayTrack list and a start position into a Parcel and rebuilds it. The
 * track count is written before the tracks so the reader knows how many to read.
 */
package se.norsazo.player.ui

import android.os.Parcel
import android.os.Parcelable

data class Playlist(val index: Int, val tracks: List<PlayTrack>, val startPositionMillis: Long = 0L) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(index)
        // For two tracks the parcel holds the index, then 2, then two track records, then the
        // position; createFromParcel must read in exactly this order.
        dest.writeInt(tracks.size)
        tracks.forEach { it.writeToParcel(dest, flags) }
        dest.writeLong(startPositionMillis)
    }

    companion object CREATOR : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            val index = parcel.readInt()
            val size = parcel.readInt()
            val list = mutableListOf<PlayTrack>()
            for (i in 0..<size) list.add(PlayTrack.createFromParcel(parcel))
            val startPosition = parcel.readLong()
            return Playlist(index, list, startPosition)
        }

        override fun newArray(size: Int): Array<Playlist?> = arrayOfNulls(size)
    }
}

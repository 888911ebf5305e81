/*
 * Holds the controller's auto-hide timeout in milliseconds and whether it shows at start, and
 * writes itself to a Parcel by hand so it can be kept in saved state.
 */
package se.norsazo.player.ui.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class VideoControllerConfig(
    val controllerVisibilityTimeout: Long = DEFAULT_CONTROLLER_TIMEOUT,
    val controllerVisibilityOnStart: Boolean = false
) : Parcelable {

    companion object {
        const val SAVED_STATE_KEY = "controllerConfiguration"
        const val SAVED_STATE_KEY_PIP = "isInPictureInPictureMode"

        private const val SCREEN_READER_CONTROLLER_TIMEOUT = 30_000L
        private const val DEFAULT_CONTROLLER_TIMEOUT = 3_000L

        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoControllerConfig> {
            // Reads in the same order writeToParcel writes: the long timeout, then an int where
            // any nonzero value means true.
            override fun createFromParcel(parcel: Parcel) = VideoControllerConfig(
                controllerVisibilityTimeout = parcel.readLong(),
                controllerVisibilityOnStart = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<VideoControllerConfig?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(controllerVisibilityTimeout)
        dest.writeInt(if (controllerVisibilityOnStart) 1 else 0)
    }

    /**
     * Zero means none of the written fields are file descriptors.
     */
    override fun describeContents(): Int = 0
}

/*
 * Parcelable key wrapping one int index, equal and hashed by that index alone, with a static
 * CREATOR for reading it back.
 */
package app.prefetch;

import android.os.Parcel;
import android.os.Parcelable;

public final class LazyKey implements Parcelable {
    public static final Parcelable.Creator<LazyKey> CREATOR = new LazyKeyCreator();

    public final int index;

    public LazyKey(int index) {
        this.index = index;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LazyKey)) {
            return false;
        }
        LazyKey key = (LazyKey) other;
        return this.index == key.index;
    }

    @Override
    public final int hashCode() {
        // The hash is the index itself, so keys 5 and 5 collide as equals requires.
        return Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return new StringBuilder("DefaultLazyKey(index=").append(this.index).append(')').toString();
    }

    /**
     * Only the index is written, as one int, so reading the parcel back must consume exactly that
     * one int.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.index);
    }
}

package app.prefetch;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * LazyKey's Parcelable creator: reads back the single index that LazyKey.writeToParcel writes.
 */
public final class LazyKeyCreator implements Parcelable.Creator<LazyKey> {
    @Override
    public LazyKey createFromParcel(Parcel parcel) {
        return new LazyKey(parcel.readInt());
    }

    @Override
    public LazyKey[] newArray(int size) {
        return new LazyKey[size];
    }
}

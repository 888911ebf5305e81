package app.compose;

/**
 * The constructor takes offset, userZoom, lastCentroid, contentSize in that order, which differs
 * from the field declaration order.
 */
public final class GestureState {
    public final long contentSize;
    public final long lastCentroid;
    public final long offset;
    public final float userZoom;

    public GestureState(long offset, float userZoom, long lastCentroid, long contentSize)
    {
        this.offset = offset;
        this.userZoom = userZoom;
        this.lastCentroid = lastCentroid;
        this.contentSize = contentSize;
        return;
    }

    @Override
    public final boolean equals(Object other)
    {
        boolean equal = false;
        if (!(other instanceof app.compose.GestureState)) {
            return equal;
        } else {
            // Offsets and centroids are compared with E0.a_2.d and the size with E0.d_2.b, not raw
            // ==. userZoom uses Float.compare, so NaN equals NaN.
            if ((!E0.a_2.d(this.offset, ((app.compose.GestureState) other).offset)) || (Float.compare(this.userZoom, ((app.compose.GestureState) other).userZoom) != 0)) {
                return equal;
            } else {
                if (!E0.a_2.d(this.lastCentroid, ((app.compose.GestureState) other).lastCentroid)) {
                    return equal;
                } else {
                    if (!E0.d_2.b(this.contentSize, ((app.compose.GestureState) other).contentSize)) {
                        return equal;
                    } else {
                        equal = true;
                    }
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode()
    {
        // Folds the fields in equality order with multiplier 31, using raw long hashes for offset
        // and contentSize.
        return (s.k.e(s.k.c((Long.hashCode(this.offset) * 31), this.userZoom, 31), 31, this.lastCentroid) + Long.hashCode(this.contentSize));
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("GestureState(offset=");
        builder.append(E0.a_2.k(this.offset));
        builder.append(", userZoomFactor=");
        builder.append(("UserZoomFactor(value=" + this.userZoom + ")"));
        builder.append(", lastCentroid=");
        builder.append(E0.a_2.k(this.lastCentroid));
        builder.append(", contentSize=");
        builder.append(E0.d_2.h(this.contentSize));
        builder.append(")");
        return builder.toString();
    }
}

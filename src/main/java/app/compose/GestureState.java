/*
 * Immutable snapshot of a transform gesture: the offset, user zoom, last centroid and content
 * size, each packed two-float value stored as one long. It has value equality and hashing over all
 * four fields, and a toString that prints the packed values as Offset and Size.
 */
package app.compose;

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
        // equal starts false, and each field that differs returns at once, so only a match on all
        // four fields reaches true.
        boolean equal = false;
        if (!(other instanceof app.compose.GestureState)) {
            return equal;
        } else {
            // Offsets, centroids and the size are packed, so == compares them as Offset and Size
            // do. userZoom uses Float.compare, so NaN equals NaN.
            if ((this.offset != ((app.compose.GestureState) other).offset) || (Float.compare(this.userZoom, ((app.compose.GestureState) other).userZoom) != 0)) {
                return equal;
            } else {
                if (this.lastCentroid != ((app.compose.GestureState) other).lastCentroid) {
                    return equal;
                } else {
                    if (this.contentSize != ((app.compose.GestureState) other).contentSize) {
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
        // The hash folds the fields in the order equals checks them, offset, zoom, centroid and
        // then size, multiplying by 31 at each step in int arithmetic that wraps on overflow.
        return ((((Long.hashCode(this.offset) * 31) + Float.hashCode(this.userZoom)) * 31 + Long.hashCode(this.lastCentroid)) * 31 + Long.hashCode(this.contentSize));
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("GestureState(offset=");
        builder.append(app.compose.GestureState.packed("Offset", this.offset));
        builder.append(", userZoomFactor=");
        builder.append(("UserZoomFactor(value=" + this.userZoom + ")"));
        builder.append(", lastCentroid=");
        builder.append(app.compose.GestureState.packed("Offset", this.lastCentroid));
        builder.append(", contentSize=");
        builder.append(app.compose.GestureState.packed("Size", this.contentSize));
        builder.append(")");
        return builder.toString();
    }

    /** Prints a packed Offset or Size as Compose does: its two floats, one decimal each. */
    private static String packed(String name, long value)
    {
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale. For example, a
        // packed Offset with x 12.34 in the high bits and y -5.0 in the low bits prints as
        // Offset(12.3, -5.0).
        return String.format(java.util.Locale.ROOT, "%s(%.1f, %.1f)", name, Float.intBitsToFloat((int) (value >> 32)), Float.intBitsToFloat((int) value));
    }
}

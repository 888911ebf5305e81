/*
 * Fixed zoom range whose bounds are constants in the code, a minimum of 1.0 and a maximum of 2.0,
 * with no fields. Every instance is therefore equal to every other, hashes alike and prints the
 * same string.
 */
package app.compose;

import app.ui3.ComposeLayoutKt;

public final class ZoomRange {
    public final float toRatio(long size)
    {
        // Returns ComposeLayoutKt.maxAxis of the packed size multiplied by 1.0, so the value
        // passes through unchanged.
        return (ComposeLayoutKt.maxAxis(size) * 1.0F);
    }

    @Override
    public final boolean equals(Object other)
    {
        boolean equal;
        if (this != other) {
            if (!(other instanceof app.compose.ZoomRange)) {
                equal = false;
            } else {
                boolean sameRange;
                ((app.compose.ZoomRange) other).getClass();
                // Both comparisons are between constants and always match, so any other ZoomRange
                // is equal to this one.
                if (Float.compare(1.0F, 1.0F) != 0) {
                    sameRange = false;
                } else {
                    if (Float.compare(2.0F, 2.0F) != 0) {
                        sameRange = false;
                    } else {
                        sameRange = true;
                    }
                }
                equal = sameRange;
            }
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode()
    {
        // The hash is a constant, which keeps it consistent with equals treating all instances as
        // equal.
        return (Float.hashCode(2.0F) + (Float.hashCode(1.0F) * 31));
    }

    @Override
    public final String toString()
    {
        return "ZoomRange(minZoomAsRatioOfBaseZoom=1.0, maxZoomAsRatioOfSize=2.0)";
    }
}

/*
 * Pairs a user zoom factor with a packed base zoom scale factor, x in the high 32 bits and y in
 * the low. combinedZoom scales both axes of the base by the user zoom. Equality, hashing and
 * toString cover both fields.
 */
package app.compose;

import androidx.compose.ui.layout.ScaleFactorKt;

import app.icons.MessageFormatter;

public final class ContentZoomFactor {
    public final float userZoom;
    public final long baseZoom;

    public ContentZoomFactor(float userZoom, long baseZoom)
    {
        this.userZoom = userZoom;
        this.baseZoom = baseZoom;
        return;
    }

    // Base zoom scaled by the user zoom
    public final long combinedZoom()
    {
        // For example, a base of ScaleFactor(2.0, 3.0) with a userZoom of 1.5 unpacks to 2.0 and
        // 3.0 and yields ScaleFactor(3.0, 4.5).
        long baseZoom = this.baseZoom;
        return ScaleFactorKt.ScaleFactor(Float.intBitsToFloat((int) (baseZoom >> 32)) * this.userZoom, Float.intBitsToFloat((int) baseZoom) * this.userZoom);
    }

    @Override
    public final boolean equals(Object other)
    {
        boolean equal = true;
        if (this != other) {
            if (!(other instanceof app.compose.ContentZoomFactor)) {
                equal = false;
            } else {
                // The base is compared as raw bits and the user zoom with Float.compare, so a NaN
                // user zoom equals another NaN while 0.0 and -0.0 differ.
                if ((this.baseZoom != ((app.compose.ContentZoomFactor) other).baseZoom) || (Float.compare(this.userZoom, ((app.compose.ContentZoomFactor) other).userZoom) != 0)) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    @Override
    public final int hashCode()
    {
        // The hash combines the same two fields that equals compares, so equal factors always hash
        // alike.
        return ((Long.hashCode(this.baseZoom) * 31) + Float.hashCode(this.userZoom));
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = new StringBuilder("ContentZoomFactor(baseZoom=");
        builder.append(MessageFormatter.join("BaseZoomFactor(value=", "ScaleFactor(" + Float.intBitsToFloat((int) (this.baseZoom >> 32)) + ", " + Float.intBitsToFloat((int) this.baseZoom) + ")", ")"));
        builder.append(", userZoom=");
        builder.append(("UserZoomFactor(value=" + this.userZoom + ")"));
        builder.append(")");
        return builder.toString();
    }
}

/*
 * Wraps a long that packs a scale factor, x in the high 32 bits and y in the low 32 bits, with
 * equality and hashing on the raw long.
 */
package app.compose;

import app.icons.MessageFormatter;

public final class BaseZoomFactor {
    public final long value;

    public BaseZoomFactor(long value)
    {
        this.value = value;
        return;
    }

    @Override
    public final boolean equals(Object other)
    {
        // Two factors are equal only when their packed bits match exactly, so differently encoded
        // floats such as 0.0 and -0.0 make them unequal.
        boolean equal = true;
        if (!(other instanceof app.compose.BaseZoomFactor)) {
            equal = false;
        } else {
            if (this.value != ((app.compose.BaseZoomFactor) other).value) {
                equal = false;
            }
        }
        return equal;
    }

    @Override
    public final int hashCode()
    {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString()
    {
        // The value is printed as the ScaleFactor that it packs, not as a raw long.
        return MessageFormatter.concat("BaseZoomFactor(value=", "ScaleFactor(" + Float.intBitsToFloat((int) (this.value >> 32)) + ", " + Float.intBitsToFloat((int) this.value) + ")", ")");
    }
}

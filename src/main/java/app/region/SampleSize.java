package app.region;

import app.icons.MessageFormatter;
import app.content.MessageFormat;

/**
 * Wraps a decoder sample size with value equality on the int. It also offers a static check that
 * rejects sizes this code does not allow.
 */
public final class SampleSize {
    public final int size;

    public SampleSize(int size) {
        this.size = size;
    }

    public static void validateSize(int size) {
        boolean valid = true;
        // Accepts 1 and every even value, including 0, 6 and negative evens. Odd values such as 3
        // or 5 fail the check and throw IllegalStateException.
        if (!(size == 1 || size % 2 == 0)) {
            valid = false;
        }
        if (valid) {
            return;
        }
        throw new IllegalStateException(MessageFormatter.concat("Incorrect size = ", size, ". BitmapRegionDecoder requires values based on powers of 2.").toString());
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof SampleSize && this.size == ((SampleSize)object).size;
    }

    @Override
    public final int hashCode() {
        // The hash is the size itself, so equal sizes always hash alike.
        return this.size;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("BitmapSampleSize(size=");
        // Example: a size of 4 prints as BitmapSampleSize(size=4).
        return MessageFormat.appendAndBuild(stringBuilder, this.size, ")");
    }
}

/*
 * Value wrapper around an integer bitmap config code, compared and hashed by that code alone.
 */
package app.image;

import graphics.BitmapConfigs;

import text.Strings;

public final class ImageBitmapOptions {
    public final int config;

    public ImageBitmapOptions(int i) {
        this.config = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ImageBitmapOptions)) {
            return false;
        }
        return this.config == ((ImageBitmapOptions) obj).config;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.config);
    }

    @Override
    public final String toString() {
        // Uses the readable name from BitmapConfigs.describe rather than the raw integer.
        return Strings.concat("ImageBitmapOptions(config=", BitmapConfigs.describe(this.config), ")");
    }
}

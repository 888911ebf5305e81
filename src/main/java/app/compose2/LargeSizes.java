/*
 * Holds one float constant, bannerSize, equal to 40.
 */
package app.compose2;

public abstract class LargeSizes {
    public static final float bannerSize;

    static {
        bannerSize = 40;
    }
}

/*
 * Holds one float constant, thumbSize, equal to 24.
 */
package app.compose2;

public abstract class MediumSizes {
    public static final float thumbSize;

    static {
        thumbSize = 24;
    }
}

/*
 * Holds one float constant, iconSize, equal to 42.
 */
package app.compose2;

public abstract class DefaultSizes {
    public static final float iconSize;

    static {
        iconSize = 42;
    }
}

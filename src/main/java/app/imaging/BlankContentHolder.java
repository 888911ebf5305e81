/*
 * Builds, once at class load, a composable lambda around the blank PlaceholderContent and keeps it
 * in a static field.
 */
package app.imaging;

import composables.ComposableLambda;

public abstract class BlankContentHolder {
    public static final ComposableLambda blankContent;

    static {
        PlaceholderContent fileSpan = PlaceholderContent.blankContent;
        blankContent = new ComposableLambda(fileSpan, -927435162, false);
    }
}

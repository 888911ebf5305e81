/*
 * Builds, once at class load, a composable lambda around the location-hint PlaceholderContent and
 * stores it in a static field.
 */
package app.imaging;

import composables.ComposableLambda;

public abstract class LocationHintHolder {
    public static final ComposableLambda locationHintContent;

    static {
        PlaceholderContent fileSpan = PlaceholderContent.locationHintContent;
        locationHintContent = new ComposableLambda(fileSpan, 740989325, false);
    }
}

/*
 * Builds a table from Lifecycle.Event ordinals to case numbers 1 to 3, so a switch can branch on
 * ON_CREATE, ON_RESUME and ON_DESTROY.
 */
package app.colormap;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleMapping {
    // Switch case indices for lifecycle events.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] indices = new int[Lifecycle.Event.values().length];
        // Each assignment is guarded on its own, so an event missing at run time leaves only its
        // slot at 0.
        try {
            indices[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = indices;
    }
}

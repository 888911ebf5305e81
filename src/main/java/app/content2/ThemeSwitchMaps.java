/*
 * Switch lookup table for Theme, built once when the class loads.
 */
package app.content2;

import viewmodels.Theme;
import viewmodels.ThemeCompanion;

public abstract class ThemeSwitchMaps {
    public static final int[] $SwitchMap$viewmodels$Theme;

    // Maps Theme ordinals to the case numbers used by switch statements
    static {
        // The array has one slot per Theme constant, and any slot not set below stays 0. The two
        // assignments are guarded separately, so one failing leaves the other in place.
        int[] ordinals = new int[Theme.values().length];
        try {
            ThemeCompanion companion = Theme.Companion;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ThemeCompanion companion = Theme.Companion;
            ordinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$viewmodels$Theme = ordinals;
    }
}

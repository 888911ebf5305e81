/*
 * Builds switchMap, indexed by ContentMode ordinal: ordinal 1 maps to case 1, ordinal 0 to case 2,
 * and every other ordinal to 0, the default case. For example, with three ContentMode values the
 * table is {2, 1, 0}.
 */
package app.content2;

import app.state.ContentMode;
import app.state.ContentModeCompanion;

// Ordinal lookup tables used by enum switches
public abstract class ViewStateSwitchMap {
    public static final int[] switchMap;

    static {
        int[] viewStateMap = new int[ViewState.values().length];
        try {
            viewStateMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ViewStateCompanion companion = ViewState.Companion;
            viewStateMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        int[] contentModeMap = new int[ContentMode.values().length];
        try {
            contentModeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentModeCompanion companion = ContentMode.Companion;
            contentModeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        switchMap = contentModeMap;
    }
}

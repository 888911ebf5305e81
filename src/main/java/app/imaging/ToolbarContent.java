package app.imaging;

import composables.ComposableLambda;

public abstract class ToolbarContent {
    public static final ComposableLambda toolbarContent;

    static {
        // Built once at class load under a fixed key, and all callers share this instance.
        ScreenWidthCentering refreshRect = ScreenWidthCentering.fillWidth;
        toolbarContent = new ComposableLambda(refreshRect, -452543870, false);
    }
}

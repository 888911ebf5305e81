/*
 * Creates one untracked composable lambda instance at class load, with
 * ScreenWidthCentering.fillWidth as its body, and keeps it in a static field.
 */
package app.imaging;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ToolbarContent {
    public static final ComposableLambda toolbarContent;

    static {
        ScreenWidthCentering refreshRect = ScreenWidthCentering.fillWidth;
        toolbarContent = ComposableLambdaKt.composableLambdaInstance(-452543870, false, refreshRect);
    }
}

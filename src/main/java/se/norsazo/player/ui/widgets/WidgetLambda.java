/*
 * Wraps a captured Function0 and, when invoked, passes it to one of six static helpers chosen by
 * classId; the helper's result is returned as is.
 */
package se.norsazo.player.ui.widgets;

import app.function.Function0;

// One class for several lambdas; classId picks the body that invoke runs.
public final class WidgetLambda implements Function0 {
    public final int classId;
    public final Function0 action;

    /**
     * classId comes first; values 0 to 4 select the explicit cases.
     */
    public WidgetLambda(int i, Function0 function0) {
        this.classId = i;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return SettingsDialogKt$SettingsDialog$2$1.invoke$lambda$8$lambda$2(this.action);
            case 1:
                return AccessibilityDialogKt.invoke$lambda$5$lambda$2(this.action);
            case 2:
                return AccessibilityDialogKt.invoke$lambda$5$lambda$4(this.action);
            case 3:
                return LiveIndicatorKt.LiveIndicator$lambda$4$lambda$3(this.action);
            case 4:
                return PIPButtonKt.invokeOnPictureInPicture(this.action);
            // Every classId outside 0 to 4 lands here, so 5 and -1 behave alike.
            default:
                return SettingsDialogKt.invokeAction(this.action);
        }
    }
}

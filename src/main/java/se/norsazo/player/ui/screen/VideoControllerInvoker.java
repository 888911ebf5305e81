/*
 * No-argument function that applies one of five controller actions to its
 * VideoControllerViewModel: toggle visibility, hide or open the accessibility dialog, or hide or
 * open the settings dialog.
 */
package se.norsazo.player.ui.screen;

import app.function.Function0;

import se.norsazo.player.ui.viewmodel.VideoControllerViewModel;

public final class VideoControllerInvoker implements Function0 {
    public final VideoControllerViewModel model;
    public final int kind;

    public VideoControllerInvoker(VideoControllerViewModel model, int kind) {
        this.kind = kind;
        this.model = model;

    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 are matched explicitly. Kind 4 and any other value fall to
        // openSettingsDialog.
        switch (kind) {
            case 0:
                return PlayerControllerKt.toggleControllerVisibility(model);

            case 1:
                return PlayerControllerKt.hideAccessibilityDialog(model);

            case 2:
                return PlayerControllerKt.hideSettingsDialog(model);

            case 3:
                return PlayerControllerKt.openAccessibilityDialog(model);

            default:
                return PlayerControllerKt.openSettingsDialog(model);
        }
    }
}

/*
 * Composable body with two shared instances. Variant 0 draws nothing, and variant 1 shows the
 * fixed text "Ange ort". Any value other than 0 takes the text path.
 */
package app.imaging;

import app.function.Function2;
import coroutines.Unit;
import runtime.Composer;
import runtime.ComposerImpl;
import ui.layout.TextDialog;

public final class PlaceholderContent implements Function2 {
    public static final PlaceholderContent blankContent = new PlaceholderContent(0);
    public static final PlaceholderContent locationHintContent = new PlaceholderContent(1);
    public final int variant;

    public PlaceholderContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Composer composer = (Composer) composerObject;
        switch (this.variant) {
            case 0:
                // Low two bits equal to 2 mean that no input changed, so a composer that is
                // skipping jumps to the group end. Either way, this variant emits nothing.
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                // Here a skip returns at once. Otherwise the text is emitted, so a recomposition
                // that cannot skip always draws it again.
                if ((((Number) changedFlags).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                TextDialog.text("Ange ort", null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                return Unit.INSTANCE;
        }
    }
}

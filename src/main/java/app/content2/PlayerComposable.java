/*
 * Composable lambda that calls ProgressIndicator.show with four captured values. It skips the call
 * when Compose reports the inputs unchanged and the composer is skipping.
 */
package app.content2;

import app.function.Function2;

import runtime.Composer;
import runtime.ComposerImpl;

import graphics.ImageVector;

import modifiers.Modifier2;

import ui.layout.ProgressIndicator;

import coroutines.Unit;

public final class PlayerComposable implements Function2 {
    /**
     * Holds the ImageVector given to the constructor, while shape holds the Modifier2 and duration
     * holds the long, all passed through unchanged.
     */
    public final ImageVector modifier;
    public final String label;
    public final Modifier2 shape;
    public final long duration;

    public PlayerComposable(ImageVector imageVector, String str, Modifier2 modifier2, long j) {
        this.modifier = imageVector;
        this.label = str;
        this.shape = modifier2;
        this.duration = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        ComposerImpl composerImpl;
        // Both conditions must hold. With flags of 2 but a composer that is not skipping, the
        // indicator is still drawn.
        if ((intValue & 3) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
            composerImpl.skipCurrentGroup();
        } else {
            ImageVector imageVector = this.modifier;
            String str = this.label;
            Modifier2 m4 = this.shape;
            ProgressIndicator.show(imageVector, str, m4, this.duration, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}

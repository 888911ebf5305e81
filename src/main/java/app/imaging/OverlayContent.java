/*
 * Captures the arguments for an overlay. When invoked with a composer, it passes them on to
 * ArrowRightIcon.overlay and returns Unit.
 */
package app.imaging;

import app.function.Function2;
import app.ui3.ArrowRightIcon;
import coroutines.Unit;
import runtime.Composer;
import runtime.ComposeUpdater;
import composables.ComposableLambda;
import modifier.Modifier2;

public final class OverlayContent implements Function2 {
    public final Modifier2 modifier;
    public final Modifier2 contentModifier;
    public final long containerColor;
    public final long contentColor;
    public final ComposableLambda content;
    public final int flags;

    /**
     * The changed argument is not stored, because invoke computes its own flags.
     */
    public OverlayContent(Modifier2 modifier, Modifier2 contentModifier, long containerColor, long contentColor, ComposableLambda content, int changed, int flags) {
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        // The second argument is only checked for null by the getClass call below, and its value
        // is never read.
        Composer composer = (Composer) composerObject;
        ((Integer) changedFlags).getClass();
        // These flags come from a fixed constant through ComposeUpdater.changedFlags. The stored
        // flags go in as the last argument.
        int flags = ComposeUpdater.changedFlags(24577);
        ArrowRightIcon.overlay(this.modifier, this.contentModifier, this.containerColor, this.contentColor, this.content, composer, flags, this.flags);
        return Unit.INSTANCE;
    }
}

/*
 * A floating-window navigation destination built from a PlayerEvent. It gets default
 * DialogProperties, and its content is always OverlayComposables.composable.
 */
package app.player.ui2;

public final class PlayerRequest extends androidx.navigation.NavDestination implements androidx.navigation.FloatingWindow {
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final androidx.compose.ui.window.DialogProperties measure;

    public PlayerRequest(PlayerEvent playerEvent) {
        super(playerEvent);
        this.measure = new androidx.compose.ui.window.DialogProperties();
        this.content = OverlayComposables.composable;
    }
}

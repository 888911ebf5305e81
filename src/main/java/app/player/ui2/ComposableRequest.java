/*
 * A navigation destination that keeps the given ComposableLambda as its content and passes the
 * navigator to NavDestination.
 */
package app.player.ui2;

public final class ComposableRequest extends androidx.navigation.NavDestination {
    public final androidx.compose.runtime.internal.ComposableLambda content;

    public ComposableRequest(ScreenNavigator navigator, androidx.compose.runtime.internal.ComposableLambda composableLambda) {
        super(navigator);
        this.content = composableLambda;
    }
}

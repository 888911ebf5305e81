package app.player.ui2;

/**
 * A v_2 for the navigator that also holds the composable content to show.
 */
public final class ComposableRequest extends Y3.v_2 {
    public final s0.c_2 content;

    public ComposableRequest(ScreenNavigator navigator, s0.c_2 composableLambda) {
        super(navigator);
        this.content = composableLambda;
    }
}

package app.player.ui2;

public abstract class OverlayComposables {
    public static final s0.c_2 composable;

    static {
        // One shared instance wrapping StateInvoker, created once at class load.
        composable = new s0.c_2(StateInvoker.INSTANCE, -1092249270, false);
    }
}

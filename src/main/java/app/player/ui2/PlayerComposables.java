package app.player.ui2;

public abstract class PlayerComposables {
    public static final s0.c_2 composable;

    static {
        // Created once at class load and shared by every reader of composable.
        composable = new s0.c_2(OverlayInvoker.INSTANCE, 127448943, false);
    }
}

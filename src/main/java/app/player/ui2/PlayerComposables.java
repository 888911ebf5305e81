/*
 * Holds one ComposableLambda created once at class load, under key 127448943, that wraps
 * OverlayInvoker.INSTANCE.
 */
package app.player.ui2;

public abstract class PlayerComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda composable;

    static {
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(127448943, false, OverlayInvoker.INSTANCE);
    }
}

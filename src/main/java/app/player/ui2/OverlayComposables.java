/*
 * Holds one ComposableLambda created once at class load, under key -1092249270, that wraps
 * StateInvoker.INSTANCE.
 */
package app.player.ui2;

public abstract class OverlayComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda composable;

    static {
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1092249270, false, StateInvoker.INSTANCE);
    }
}

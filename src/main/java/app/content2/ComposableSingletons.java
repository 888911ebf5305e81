/*
 * Holds one shared ComposableLambda, created once at class load, that wraps the no-op
 * ComposableNoop under a fixed key.
 */
package app.content2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda;

    static {
        ComposableNoop composableNoop = ComposableNoop.INSTANCE;
        contentLambda = ComposableLambdaKt.composableLambdaInstance(-1348414228, false, composableNoop);
    }
}

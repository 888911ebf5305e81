package app.content2;

import composable.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda;

    static {
        ComposableNoop composableNoop = ComposableNoop.INSTANCE;
        // One shared wrapper around ComposableNoop, built once at class load.
        contentLambda = new ComposableLambda(composableNoop, -1348414228, false);
    }
}

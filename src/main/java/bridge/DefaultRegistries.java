/*
 * Creates two composition locals at class load, each with a default from its own
 * LocalDefaultProvider selector, and passes a third provider to LazyFactory.create.
 */
package bridge;

import app.support.LazyFactory;

import runtime.CompositionLocal2;

import ui.layout.LocalDefaultProvider;

public abstract class DefaultRegistries {
    public static final CompositionLocal2 primaryFactory;
    public static final CompositionLocal2 secondaryFactory;

    static {
        var lazy = new LocalDefaultProvider(19);
        primaryFactory = new CompositionLocal2(lazy);

        var lazy2 = new LocalDefaultProvider(20);
        secondaryFactory = new CompositionLocal2(lazy2);

        LazyFactory.create(new LocalDefaultProvider(21));
    }
}

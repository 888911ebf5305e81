/*
 * Holds one static composition local whose default value comes from an Initializer built with
 * argument 24.
 */
package app.state;

import lambdas.Initializer;

public abstract class StateHolder {
    public StateHolder() {
    }

    /**
     * With a static composition local, providing a new value recomposes the whole provided
     * subtree, not only the readers.
     */
    public static final androidx.compose.runtime.ProvidableCompositionLocal stateStore = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new Initializer(24));
}

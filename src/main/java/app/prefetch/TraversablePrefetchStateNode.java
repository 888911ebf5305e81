package app.prefetch;

import Y0.D0_2;

public final class TraversablePrefetchStateNode extends y0.o_2 implements D0_2 {
    public PrefetchState traversalState;

    @Override
    public final Object s() {
        // Every instance returns this same constant string.
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }

}

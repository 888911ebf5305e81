/*
 * Lazy that always reports itself initialized and always yields null, so no computation ever runs.
 * Its text form is "null".
 */
package coroutines;

import java.io.Serializable;

public final class NullValueLazy implements Lazy, Serializable {
    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public final String toString() {
        return "null";
    }
}

/*
 * Lazy whose value is computed by the initializer on first read and published with a
 * compare-and-set. All readers end up seeing one stored value.
 */
package coroutines;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy implements Lazy, Serializable {
    // The updater looks the value field up by its name "s"
    public static final AtomicReferenceFieldUpdater valueUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "s");

    public volatile Function0 initializer;
    public volatile Object s;

    @Override
    public boolean isInitialized() {
        // A sentinel marks the empty state, so a computed null still counts as initialized.
        return this.s != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public Object getValue() {
        Object obj = this.s;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (obj != uninitialized) {
            return obj;
        }

        Function0 action = this.initializer;
        // Several threads may each run the initializer before one publishes; the losing results
        // are discarded.
        if (action != null) {
            Object invoke = action.invoke();
            AtomicReferenceFieldUpdater field = valueUpdater;
            // Only the first value published wins; other threads fall back to the stored one
            do {
                if (field.compareAndSet(this, uninitialized, invoke)) {
                    // The winning thread drops the initializer so it never runs again and can be
                    // collected.
                    this.initializer = null;
                    return invoke;
                }
            } while (field.get(this) == uninitialized);
        }
        // Reached when another thread published first or when the initializer had already been
        // cleared.
        return this.s;
    }

    @Override
    public final String toString() {
        // toString never triggers the computation; it reads the value only once one is stored.
        return this.isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}

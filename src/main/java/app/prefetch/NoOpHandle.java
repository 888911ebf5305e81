/*
 * Stateless PrefetchHandle whose cancel and markAsUrgent do nothing, shared through the single
 * INSTANCE.
 */
package app.prefetch;

public final class NoOpHandle implements androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle {

    public static final NoOpHandle INSTANCE = new NoOpHandle();

    @Override
    public final void cancel() {
    }

    @Override
    public final void markAsUrgent() {
    }
}

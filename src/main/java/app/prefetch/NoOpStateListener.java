package app.prefetch;

/**
 * Listener that ignores state changes.
 */
public final class NoOpStateListener implements PrefetchStateListener {
    /**
     * An empty body, so any request, including null, is accepted without effect.
     */
    @Override
    public final void onStateChanged(PrefetchRequest request) {
    }
}

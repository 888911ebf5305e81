/*
 * Callback interface receiving the PrefetchRequest whose state has changed.
 */
package app.prefetch;

public interface PrefetchStateListener {
    void onStateChanged(PrefetchRequest request);

}

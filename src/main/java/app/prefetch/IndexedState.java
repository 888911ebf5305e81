/*
 * Pairs a PrefetchRequest with an int index, both final.
 */
package app.prefetch;

public final class IndexedState {
    public final PrefetchRequest state;

    public final int index;

    public IndexedState(int index, PrefetchRequest state) {
        this.index = index;
        this.state = state;
    }
}

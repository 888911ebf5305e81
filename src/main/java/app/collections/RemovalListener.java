package app.collections;

/**
 * Told by {@link LinkedMap#remove} about a node before it is unlinked, so that a live iterator
 * can step past it.
 */
public interface RemovalListener {
    void onRemoved(Node2 node);
}

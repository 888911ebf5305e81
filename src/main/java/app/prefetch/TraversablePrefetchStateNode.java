/*
 * Modifier node exposing a mutable LazyLayoutPrefetchState to node traversal, where other nodes
 * find it by the fixed traverse key string it returns.
 */
package app.prefetch;

import androidx.compose.ui.node.TraversableNode;

public final class TraversablePrefetchStateNode extends androidx.compose.ui.Modifier.Node implements TraversableNode {
    public androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState traversalState;

    @Override
    public final Object getTraverseKey() {
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }

}

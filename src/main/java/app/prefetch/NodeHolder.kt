package app.prefetch

import kotlinx.coroutines.CompletableDeferred

/**
 * What a [LazyPrefetchNode] is attached to: the node ([attachedNode]) registers itself here and
 * asks for its rect once a [listener] is set; the first rect (ActionHandler's kind 23) completes
 * [completion].
 */
class NodeHolder {
    @JvmField var attachedNode: LazyPrefetchNode? = null
    @JvmField var listener: Any? = null
    @JvmField var completion: CompletableDeferred<Unit>? = null
}

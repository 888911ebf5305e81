package components

import com.google.firebase.components.Qualified

// The components that app/ui3/ArticleCardKt's sortByDependencies orders: Firebase's
// (not in the first commit; written from that function, which takes them without type arguments).
typealias Component = com.google.firebase.components.Component<*>

/**
 * A component in sortByDependencies' graph with the nodes it depends on and those that depend on
 * it, as Firebase's cycle detector keeps them privately; written from that function.
 */
class GraphNode(val component: Component) {
    val dependencies = HashSet<GraphNode>()
    val dependents = HashSet<GraphNode>()
}

/**
 * A key of sortByDependencies' graph: an interface and whether set components provide it (set
 * and single providers of one interface are apart); written from that function.
 */
data class NodeKey(val key: Qualified<*>, val set: Boolean)

/*
 * Runs the node's interaction collection, routing every interaction to collector kind 0.
 */
package app.compose2

class InteractionCollectJob(val node: RippleNode) {
    suspend fun invoke() {
        val interactionSource = node.interactionSource
        interactionSource.interactions.collect(MultiCollector(0, node))
    }
}

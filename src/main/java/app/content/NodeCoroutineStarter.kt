/*
 * Suspends while Relocation brings the node into view, passing null as the second argument.
 */
package app.content

import relocation.Relocation

suspend fun nodeCoroutineStarter(node: NodeImpl) {
	Relocation.bringIntoView(node, null)
}

/*
 * A coroutine body that, when launched, calls K_2.t with its held flow and zero.
 */
package app.player.settings

import K.K_2
import kotlinx.coroutines.CoroutineScope

class FlowCollectCoroutine(private val flow: K_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        K_2.t(flow, 0)
    }
}

/*
 * Suspending callable that forwards its stored responder node and request to a single helper call.
 */
package app.relocation

import C.J_2

class BringIntoViewRequestRunner(
    private val owner: BringIntoViewResponderNode,
    private val request: J_2,
) {
    suspend operator fun invoke() {
        l7.a_2.a(owner, request)
    }
}

/*
 * Suspending loop that hands each f0_2 found in the shared reference to the handler, then refills
 * the reference from v.L. It returns as soon as an h0_2 or e0_2 appears.
 */
package C

import kotlin.jvm.internal.Ref

class B0_2(
    val u: Ref.ObjectRef<Any?>,
    val v: D0_2,
) : suspend ((f0_2) -> Unit) -> Unit {

    override suspend fun invoke(handler: (f0_2) -> Unit) {
        // Runs until a stop or cancel event arrives
        while (true) {
            val event = u.element
            if (event is h0_2 || event is e0_2) {
                return
            }
            (event as? f0_2)?.let { handler(it) }
            u.element = v.L?.e() as i0_2?
        }
    }
}

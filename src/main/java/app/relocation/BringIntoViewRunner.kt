/*
 * Suspends a bring-into-view call until it is answered, but only when RequestBoundsProvider yields
 * bounds and M_2.Q0 returns false. The owner's responder supplies the queue in its K field that
 * I_2 handlers join, plus the N flag and the R0 call used after queuing. RequestBoundsProvider is
 * invoked twice: once to decide whether to wait at all, and again inside the suspension to place
 * the new handler among the queued ones.
 */
package app.relocation

import A.b_2
import C.I_2
import C.M_2
import Y0.g0_2
import app.ui3.R0_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class BringIntoViewRunner(
    private val owner: BringIntoViewResponderNode,
    private val layoutCoordinates: g0_2,
    private val targetRect: C0.c_2?,
) {
    suspend operator fun invoke() {
        val layout = owner.responder
        val request = RequestBoundsProvider(owner, layoutCoordinates, targetRect)

        val destination = request.invoke() as E0.b_2?
        if (destination != null && !M_2.Q0(layout, destination, 0L, 0L, 3)) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val responseHandler = I_2(request, continuation)

                val wrapper = layout.K
                // The bounds are read again inside the suspension. A null result resumes the
                // continuation at once, so invoke returns with nothing queued.
                val sizeBeforeResponse = request.invoke() as E0.b_2?

                if (sizeBeforeResponse == null) {
                    continuation.resume(Unit)
                } else {
                    // The cancellation handler is attached only on the path that queues
                    // responseHandler.
                    continuation.invokeOnCancellation(b_2(7, wrapper, responseHandler))

                    // Queued requests are walked from newest to oldest; the new one is inserted
                    // after the first request whose bounds contain it, else at the front.
                    run {
                        val vector = wrapper.s as m0.e_2<I_2>
                        val range = R0_2.k(0, vector.t)
                        val start = range.r
                        var i = range.s
                        // An empty range skips the scan, and the handler goes to index 0. For
                        // example, if the first element visited yields a combined value equal to
                        // the new bounds, the handler lands just above it and return@run skips the
                        // insert at the front.
                        if (start <= i) {
                            while (true) {
                                val otherRequest = (vector.r[i] as I_2).a.invoke() as E0.b_2?
                                if (otherRequest != null) {
                                    val combined = sizeBeforeResponse.f(otherRequest)
                                    if (combined == sizeBeforeResponse) {
                                        vector.a(i + 1, responseHandler)
                                        return@run
                                    }
                                    // A combined value that matches neither the new bounds nor the
                                    // other request's bounds leads to a CancellationException
                                    // whose message names the newer call as the cause.
                                    if (combined != otherRequest) {
                                        val cancellationException =
                                            CancellationException(
                                                "bringIntoView call interrupted by a newer, non-overlapping call"
                                            )
                                        var cancellable = vector.t - 1
                                        if (cancellable <= i) {
                                            while (true) {
                                                (vector.r[i] as I_2).b.a(cancellationException)
                                                if (cancellable == i) break
                                                cancellable++
                                            }
                                        }
                                    }
                                }
                                if (i == start) break
                                i--
                            }
                        }
                        vector.a(0, responseHandler)
                    }

                    // R0(0L) is called on the responder only while its N flag is false. When N is
                    // already set, this call only adds the handler to the queue.
                    if (!layout.N) {
                        layout.R0(0L)
                    }
                }
            }
        }
    }
}

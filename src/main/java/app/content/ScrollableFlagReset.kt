/*
 * Runs one of two callbacks on a shared boolean ref. Kind 0 accumulates whether any scroll
 * container is enabled; any other kind clears the flag once a request's input text is non-empty.
 */
package app.content

import app.io.ScrollContainerNode
import app.text.FetchRequestKey
import kotlin.jvm.internal.Ref

class ScrollableFlagReset(
    private val state: Ref.BooleanRef,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Once the flag is true it stays true; the returned negation reports whether no
                // enabled node has been seen so far.
                val and = state.element || (p1 as ScrollContainerNode).enabled
                state.element = and
                !and
            }
            else -> {
                if ((p1 as FetchRequestKey).result.input.text.value.length > 0) {
                    state.element = false
                }
                Unit
            }
        }
    }
}

/*
 * Applies one update to an O.Z_2 owner chosen by kind: storing a Boolean, storing coordinates,
 * taking a new text value, or passing text to owner.r.
 */
package app.lambda

internal class StateUpdateAction(
    private val owner: O.Z_2,
    private val kind: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val v = p1 as Boolean
            owner.q.value = v
            Unit
        }

        1 -> {
            val v = p1 as W0.x_2
            val store = owner.d()
            if (store != null) store.c = v
            Unit
        }

        2 -> {
            val v = p1 as o1.t_2
            val text = v.a.s_3
            val selected = owner.j
            // Changed text, or a null owner.j, resets the mode to None and clears t if set,
            // otherwise s; the remaining steps run for every value.
            if (text != selected?.s_3) {
                owner.k.value = O.M_2.None
                if (owner.t.value as Boolean) {
                    owner.t.value = false
                } else {
                    owner.s.value = false
                }
            }
            val range = app.serialization.M_2.b
            owner.f(range)
            owner.e(range)
            owner.u.invoke(v)
            val editor = owner.b
            val clipboard = editor.a
            if (clipboard != null) clipboard.t(editor, null)
            Unit
        }

        // Kind 3 and every higher kind pass the text to owner.r.b.
        3 -> {
            val text = (p1 as o1.i_2).a
            owner.r.b(text)
            Unit
        }

        else -> {
            val text = (p1 as o1.i_2).a
            owner.r.b(text)
        }
    }
}

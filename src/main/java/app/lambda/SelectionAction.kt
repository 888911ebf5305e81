/*
 * Holds two callbacks behind one invoke, chosen by the constructor's kind. Kind 0 handles a
 * position on an O.Z_2 state: it calls state.c or the focusRequester depending on state.b(), then
 * either writes an offset into the text value or hands the position to the selection manager. Kind
 * 1 sets two shared flags and forwards an event to the navigator.
 */
package app.lambda

import kotlin.jvm.internal.Ref

internal class SelectionAction(
    private val kind: Int,
    private val target: Any?,
    private val other: Any?,
    private val enabled: Boolean,
    private val handler: Any?,
    private val listener: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kind 0 slots: target is the state, other the focusRequester, handler the selectionManager
     * and listener the offsetMapping.
     */
    constructor(
        state: O.Z_2,
        focusRequester: D0.x_2,
        enabled: Boolean,
        selectionManager: Z.F0_2,
        offsetMapping: o1.n_2,
    ) : this(0, state, focusRequester, enabled, selectionManager, offsetMapping)

    /**
     * Kind 1 puts handled in target, processed in other, navigator in handler and pendingEntries
     * in listener; any kind other than 0 runs this branch.
     */
    constructor(
        handled: Ref.BooleanRef,
        processed: Ref.BooleanRef,
        navigator: b4.g_2,
        flag: Boolean,
        pendingEntries: pa.l,
    ) : this(1, handled, processed, flag, navigator, pendingEntries)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val position = p1 as E0.a_2
                val state = target as O.Z_2
                if (state.b()) {
                    val requester = state.c
                    if (requester != null) (requester as Z0.l0_2).b()
                } else {
                    D0.x_2.a(other as D0.x_2)
                }
                // state.b() is read again after the call above; nothing more happens unless it is
                // true and enabled is set.
                if (state.b() && enabled) {
                    if (state.a() != O.M_2.Selection) {
                        val layout = state.d()
                        if (layout != null) {
                            // The position maps through the layout and offsetMapping to one
                            // offset, used as both arguments of E_2.b; a null layout skips this
                            // step.
                            val cursor = layout.b(position.a, true)
                            val offset = (listener as o1.n_2).a(cursor)
                            state.v.invoke(
                                o1.t_2.a(
                                    state.d.s as o1.t_2,
                                    null,
                                    app.serialization.E_2.b(offset, offset),
                                    5,
                                ),
                            )
                            // Cursor mode is set only when state.a.a.s_3 is non-empty.
                            if (state.a.a.s_3.isNotEmpty()) {
                                state.k.value = O.M_2.Cursor
                            }
                        }
                    } else {
                        (handler as Z.F0_2).g(position)
                    }
                }
                return Unit
            }

            else -> {
                // Both refs are set to true before the navigator call, so they stay set even if o
                // throws.
                val event = p1 as Y3.i_2
                (target as Ref.BooleanRef).element = true
                (other as Ref.BooleanRef).element = true
                (handler as b4.g_2).o(event, enabled, listener as pa.l,)
                return Unit
            }
        }
    }
}

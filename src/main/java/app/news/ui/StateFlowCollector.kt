/*
 * Bundles several flow collectors into one class: each emit switches on kind and casts the three
 * untyped slots to whatever that branch needs, so a slot of the wrong type fails with
 * ClassCastException on the first emission. The secondary constructors fix the slot order for
 * kinds 1, 9, 5 and 7, and the other kinds use the primary constructor directly. Kinds 4, 5 and 6
 * forward values to a downstream collector held in a slot and keep their state in Ref objects that
 * persist across emissions.
 */
package app.news.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import se.norsazo.player.common.MediaPlayer

/**
 * Flow collector whose behaviour is selected by [kind]; the meaning of
 * [first], [second] and [third] depends on that kind.
 */
class StateFlowCollector(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Kind 1: the parameters are reordered so that progress goes in first, the item list in second
     * and the dragging flag in third.
     */
    constructor(
        itemListState: MutableState<List<*>>,
        dragging: MutableState<Boolean>,
        progress: k0.X_2,
    ) : this(progress, itemListState, dragging, 1)

    /**
     * Kind 9, handled by the else branch, with result first, the predicate state second and the
     * holder third.
     */
    constructor(
        result: k0.q0_2,
        holder: v.B0_2,
        predicate: MutableState<*>,
    ) : this(result, predicate, holder, 9)

    /**
     * Kind 5: the flag starts as given, and the predicate is consulted only while it is false.
     */
    constructor(
        matched: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean,
    ) : this(matched, downstream, predicate, 5)

    /**
     * Kind 7: the slots hold the emit context, a value derived from it and a wrapped downstream,
     * all passed unchanged on each emission.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext,
    ) : this(emitContext, ic.b_2.m(emitContext), hc.D_2(downstream, null), 7)

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Pauses the player while the sheet is at Max and resumes it afterwards if it was playing.
            0 -> {
                val sheetValue = value as SheetValue
                val lastSheetValue = third as MutableState<SheetValue>
                val wasPlaying = second as MutableState<Boolean>
                val player = first as MediaPlayer
                // The playing state is saved only when the sheet reaches Max. Example: while
                // playing, a Max value pauses and saves true, and the next non-Max value resumes.
                // A second Max value in a row re-reads the state, which is now false, so no resume
                // follows.
                if (sheetValue == SheetValue.Max) {
                    wasPlaying.value = player.playerState.value.isPlaying()
                    player.pause()
                } else if (lastSheetValue.value == SheetValue.Max && wasPlaying.value) {
                    player.resume()
                }
                // Storing the value after the checks lets the next emission tell whether the sheet
                // is leaving Max.
                lastSheetValue.value = sheetValue
            }

            1 -> {
                val event = value as d.b_2
                // Only a list with more than one item sets the dragging flag and passes the
                // event's c field on.
                if ((second as MutableState<List<*>>).value.size > 1) {
                    (third as MutableState<Boolean>).value = true
                    (first as k0.f0_2).g(event.c)
                }
            }

            // Tracks the active interactions and animates towards the most recent one.
            2 -> {
                val interaction = value as E.k
                val interactions = first as ArrayList<E.k>
                // Three types are added to the list, and the other four remove the earlier
                // interaction held in their a field, so the list holds only those not yet removed.
                when (interaction) {
                    is E.h_2 -> interactions.add(interaction)
                    is E.i_2 -> interactions.remove(interaction.a)
                    is E.d_2 -> interactions.add(interaction)
                    is E.e_2 -> interactions.remove(interaction.a)
                    is E.n_2 -> interactions.add(interaction)
                    is E.o_2 -> interactions.remove(interaction.a)
                    is E.m_2 -> interactions.remove(interaction.a)
                }
                // A coroutine is launched on every emission, targeting the newest remaining
                // interaction, or null when the list is empty.
                val target = interactions.lastOrNull()
                (second as CoroutineScope).launch(
                    block = a0.M_2(third as a0.d0_2, target, null) as suspend CoroutineScope.() -> Unit
                )
            }

            // Uses the same list bookkeeping as kind 2; only the launched block differs.
            3 -> {
                val interaction = value as E.k
                val interactions = first as ArrayList<E.k>
                when (interaction) {
                    is E.h_2 -> interactions.add(interaction)
                    is E.i_2 -> interactions.remove(interaction.a)
                    is E.d_2 -> interactions.add(interaction)
                    is E.e_2 -> interactions.remove(interaction.a)
                    is E.n_2 -> interactions.add(interaction)
                    is E.o_2 -> interactions.remove(interaction.a)
                    is E.m_2 -> interactions.remove(interaction.a)
                }
                val target = interactions.lastOrNull()
                (second as CoroutineScope).launch(
                    block = ui.layout.W_2(third as f0.b0, target, null) as suspend CoroutineScope.() -> Unit
                )
            }

            // Emits only values that differ from the previous one.
            4 -> {
                val distinctFlow = first as gc.f_2
                val previous = second as Ref.ObjectRef<Any?>
                // The value passes if the stored previous value is still hc.c_2.b, or if the
                // comparator s returns false for the previous and new values; only values that
                // pass replace the previous one.
                if (previous.element === hc.c_2.b ||
                    !(distinctFlow.s.invoke(previous.element, value) as Boolean)
                ) {
                    previous.element = value
                    (third as FlowCollector<Any?>).emit(value)
                }
            }

            // Skips values while the predicate holds, then passes everything through.
            5 -> {
                val matched = first as Ref.BooleanRef
                val downstream = second as FlowCollector<Any?>
                // Once set, the flag is never cleared, so later values skip the predicate.
                // Example: with the predicate x < 3, the values 1, 2, 5, 1 emit 5 and then 1.
                if (matched.element) {
                    downstream.emit(value)
                } else if (!(third as suspend (Any?) -> Boolean)(value)) {
                    matched.element = true
                    downstream.emit(value)
                }
            }

            // Emits each new accumulated value.
            6 -> {
                val accumulator = first as Ref.ObjectRef<Any?>
                // Example: adding from 0, the values 1, 2, 3 emit 1, 3 and 6.
                accumulator.element = (second as suspend (Any?, Any?) -> Any?)(accumulator.element, value)
                (third as FlowCollector<Any?>).emit(accumulator.element)
            }

            7 -> hc.c_2.c(first as CoroutineContext, value, second, third as hc.D_2)

            // Emits the stored string for the key in [third], or null if there is none.
            8 -> {
                // A stored value that is not a string is emitted as null because of the safe cast.
                val stored = (second as app.consent2.A_2).c[third as String]
                (first as FlowCollector<Any?>).emit(stored as? String)
            }

            else -> {
                // This branch handles kind 9 and any other unlisted kind. A false value sets the
                // result to false without calling the predicate, and a true value evaluates the
                // predicate on the holder's two values.
                val enabled = if (value as Boolean) {
                    val predicate = (second as MutableState<*>).value as (Any?, Any?) -> Boolean
                    val holder = third as v.B0_2
                    predicate(holder.a.H0(), holder.d.value)
                } else {
                    false
                }
                (first as k0.q0_2).value = enabled
            }
        }
    }
}

/*
 * Handles each emitted value by branching on an integer kind; state and target hold whatever that
 * branch casts them to. Interaction branches keep lists or counters of active hover, focus, press
 * and drag events and push derived flags or alpha animations. Operator branches drop a value,
 * forward it, or stop the flow by throwing AbortFlowException. Other branches update preference,
 * list, playback and progress state, and the last one reconciles a RegionLoader's job map with the
 * emitted key list. If a kind is paired with the wrong state or target, the first cast in its
 * branch throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.player.ui

import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.datastore.preferences.core.Preferences
import app.imaging.PlaybackController
import app.imaging.ProgressStore
import app.list.ItemListState
import app.region.InFlightJob
import app.region.RegionKey
import app.region.RegionLoader
import app.settings.PreferenceKeys
import app.settings.StoredValue
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.norsazo.player.PlayerManager
import java.util.concurrent.ConcurrentHashMap

/**
 * A single class serves every kind, so each instance is fixed to one branch of emit by its kind.
 */
class SwitchingCollector : FlowCollector<Any?> {
    /**
     * Picks the branch in emit; any value not listed falls through to the region reconciliation
     * branch.
     */
    val kind: Int
    val state: Any?
    val target: Any?

    constructor(kind: Int, state: Any?, target: Any?) {
        this.kind = kind
        this.state = state
        this.target = target
    }

    /**
     * Sets up the predicate branch that stores the first match in ref and stops the flow.
     */
    constructor(function: suspend (Any?) -> Boolean, ref: Ref.ObjectRef<Any?>) {
        this.kind = 10
        this.state = function
        this.target = ref
    }

    /**
     * Loads on the IO dispatcher, then assigns the result to the state holder on the caller's
     * context.
     */
    suspend fun reloadState() {
        val holder = state as MutableState<Any?>
        holder.value = withContext(Dispatchers.IO) {
            (target as PreferencesLoader).load()
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> reloadState()

            1 -> {
                val event = value as Interaction
                // Holds the interactions that have started and not yet ended.
                val handler = state as MutableObjectList<Interaction>
                if (event is HoverInteraction.Enter || event is FocusInteraction.Focus || event is PressInteraction.Press) {
                    handler.add(event)
                } else if (event is HoverInteraction.Exit) {
                    // The end events carry their starting interaction, so removal matches that
                    // exact instance.
                    handler.remove(event.enter)
                } else if (event is FocusInteraction.Unfocus) {
                    handler.remove(event.focus)
                } else if (event is PressInteraction.Release) {
                    handler.remove(event.press)
                } else if (event is PressInteraction.Cancel) {
                    handler.remove(event.press)
                }
                // focused = 1, hovered = 2, pressed = 4
                var flags = 0
                // Builds the bitmask from what is still active; for example, hover plus press
                // gives 2 or 4, which is 6.
                handler.forEach { item ->
                    when (item) {
                        is HoverInteraction.Enter -> {
                            flags = flags or 2
                        }

                        is FocusInteraction.Focus -> {
                            flags = flags or 1
                        }

                        is PressInteraction.Press -> {
                            flags = flags or 4
                        }
                    }
                }
                (target as O.a0_2).b.g(flags)
            }

            2 -> (state as Q4.e_2).b(target as U4.o_2, value as Q4.c_2)

            3 -> {
                val offset = value as Offset
                val animatable = state as Animatable<Offset, AnimationVector2D>
                // Animates only when both offsets are specified and the y value changed; the
                // animation is launched in the target scope, so emit returns without waiting for
                // it.
                if (animatable.value.isSpecified && offset.isSpecified && animatable.value.y != offset.y) {
                    (target as CoroutineScope).launch {
                        animatable.animateTo(offset)
                    }
                } else {
                    // An unspecified offset or an unchanged y jumps straight to the new value,
                    // suspending this emit until the snap is applied.
                    animatable.snapTo(offset)
                }
            }

            4 -> {
                val event = value as Interaction
                val holder = state as e0.a_2
                // Press interactions take a separate route, and only the other kinds reach the
                // layer below.
                if (event is PressInteraction) {
                    if (holder.N) {
                        holder.P0(event)
                    } else {
                        holder.O.add(event)
                    }
                } else {
                    var list = holder.K
                    // The layer is built on first use, with its alpha Animatable starting at 0 and
                    // an empty list of active interactions.
                    if (list == null) {
                        val factory = holder.J
                        val flag = holder.G
                        list = Dc.f_2().also {
                            it.a = flag
                            it.b = factory
                            it.c = Animatable(0.0F)
                            it.d = ArrayList<Any>()
                        }
                        Y0.l.k(holder)
                        holder.K = list
                    }
                    val items = list.d as ArrayList<Interaction>
                    when (event) {
                        is HoverInteraction.Enter -> items.add(event)
                        is HoverInteraction.Exit -> items.remove(event.enter)
                        is FocusInteraction.Focus -> items.add(event)
                        is FocusInteraction.Unfocus -> items.remove(event.focus)
                        is DragInteraction.Start -> items.add(event)
                        is DragInteraction.Stop -> items.remove(event.start)
                        is DragInteraction.Cancel -> items.remove(event.start)
                        else -> return
                    }
                    // The most recent active interaction decides the target alpha.
                    val top = items.lastOrNull()
                    // Comparing with the stored interaction starts a new animation only when the
                    // most recent one changes.
                    if (list.e != top) {
                        val scope = target as CoroutineScope
                        if (top != null) {
                            val alpha = (list.b as () -> RippleAlpha).invoke()
                            val targetAlpha = when (top) {
                                is HoverInteraction.Enter -> alpha.hoveredAlpha
                                is FocusInteraction.Focus -> alpha.focusedAlpha
                                is DragInteraction.Start -> alpha.draggedAlpha
                                else -> 0.0F
                            }
                            val spec = when (top) {
                                is HoverInteraction.Enter -> e0.f_2.a
                                is FocusInteraction.Focus -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                is DragInteraction.Start -> TweenSpec<Float>(durationMillis = 45, easing = LinearEasing)
                                else -> e0.f_2.a
                            }
                            val layer = list
                            scope.launch {
                                (layer.c as Animatable<Float, AnimationVector1D>).animateTo(targetAlpha, spec)
                            }
                        } else {
                            // When nothing is active, the layer fades to 0, taking 150 ms after a
                            // drag and the default spec otherwise.
                            val previous = list.e
                            val spec = if (previous is DragInteraction.Start) {
                                TweenSpec<Float>(durationMillis = 150, easing = LinearEasing)
                            } else {
                                e0.f_2.a
                            }
                            val layer = list
                            scope.launch {
                                (layer.c as Animatable<Float, AnimationVector1D>).animateTo(0.0F, spec)
                            }
                        }
                        // Remembers the interaction now shown so that the next event can detect a
                        // change.
                        list.e = top
                    }
                }
            }

            5 -> {
                val event = value as Interaction
                val list = state as ArrayList<Interaction>
                if (event is FocusInteraction.Focus) {
                    list.add(event)
                } else if (event is FocusInteraction.Unfocus) {
                    list.remove(event.focus)
                }
                // Focus counts as held while any Focus is left unmatched by an Unfocus.
                val nonEmpty = !list.isEmpty()
                val holder = target as f0.q0_2
                // The holder is updated, and T0 is called, only when the focused state flips.
                if (nonEmpty != holder.L) {
                    holder.L = nonEmpty
                    holder.T0()
                }
            }

            6 -> {
                val event = value as Interaction
                val counter = state as Ref.IntRef
                if (event is PressInteraction.Press) {
                    // Counts presses still down: each Release or Cancel undoes one Press.
                    counter.element++
                } else if (event is PressInteraction.Release) {
                    counter.element--
                } else if (event is PressInteraction.Cancel) {
                    counter.element--
                }
                // For example, two presses and one release leave 1, which stays active.
                val active = counter.element > 0
                val holder = target as f0.y2_2
                // The holder and the call on Y0.l happen only when the active state changes.
                if (holder.I != active) {
                    holder.I = active
                    Y0.l.l(holder)
                }
            }

            7 -> {
                try {
                    val collector = state as FlowCollector<Any?>
                    collector.emit(value)
                } catch (e: Throwable) {
                    (target as Ref.ObjectRef<Any?>).element = e
                    throw e
                }
            }

            8 -> {
                val counter = state as Ref.IntRef
                // While the counter is below 1, each value is dropped and the counter is
                // increased; starting from 0, only the first value is skipped.
                if (counter.element >= 1) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    counter.element = counter.element + 1
                }
            }

            9 -> {
                val ok = (state as suspend (Any?) -> Boolean).invoke(value)
                if (ok) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // The exception carries this collector as its owner, which lets the operator
                    // that installed it recognise its own abort and end the flow quietly.
                    throw AbortFlowException(this)
                }
            }

            10 -> {
                val ok = (state as suspend (Any?) -> Boolean).invoke(value)
                if (ok) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }

            11 -> {
                val preferences = value as Preferences
                val text = preferences[PreferenceKeys.VALUE_KEY]
                // A preferences snapshot without the key yields a StoredValue holding null.
                val event = StoredValue(text)
                (state as FlowCollector<Any?>).emit(event)
            }

            12 -> {
                val list = value as List<Any?>
                val holder = state as ItemListState
                // The items are assigned before stateValue is recomputed.
                holder.items = list
                holder.stateValue = ((target as I.B_2).e.b as k0.g0_2).f()
            }

            13 -> {
                val longValue = (value as Number).toLong()
                val controller = state as PlaybackController
                // Positions arriving while there is no current stream are ignored.
                if (controller.currentStream != null) {
                    val ref = target as Ref.ObjectRef<Any?>
                    // The first position seen becomes the reference point.
                    if (ref.element == null) {
                        ref.element = longValue
                    }
                    val r = ref.element as Long?
                    // Seek back once the reported position has moved 9 seconds past the last seek point
                    if (r != null && longValue - r >= 9L) {
                        // For example, with a reference of 100 and a reported position of 109, the
                        // difference is 9, so the reference stays 100 and the player seeks to 100
                        // times 1000; the value is clamped at 0.
                        val max = maxOf(0L, longValue - 9L)
                        ref.element = max
                        val player: PlayerManager? = controller.player
                        if (player != null) {
                            player.seekTo(max * 1000)
                        }
                    }
                }
            }

            14 -> {
                val floatValue = (value as Number).toFloat()
                val controller = state as ProgressStore
                val svtId = target as String
                val map = (controller.progress as ConcurrentHashMap<String, Float>)
                // A positive progress value is stored under the id and then published.
                if (floatValue > 0.0F) {
                    map.put(svtId, floatValue)
                    controller.publishProgress()
                } else {
                    // Zero or negative progress removes the entry and clears the active id if it
                    // points at this one, so publishing happens after both updates.
                    map.remove(svtId)
                    val selected = controller.activeSvtId
                    if ((selected.value as String?) == svtId) {
                        selected.value = null
                    }
                    controller.publishProgress()
                }
            }

            else -> {
                // Handles every kind not listed above: it starts loads for newly requested keys
                // and cancels jobs for keys that are no longer requested.
                val list = value as List<RegionKey>
                val loader = state as RegionLoader
                val size = list.size
                val kept = ArrayList<RegionKey>(size)
                // Only keys without any entry in the job map get a new load.
                for (item in list) {
                    if (!loader.jobs.value.containsKey(item)) {
                        kept.add(item)
                    }
                }
                for (key in kept) {
                    val job = (target as CoroutineScope).launch {
                        loader.load(key)
                    }
                    val flow: MutableStateFlow<Map<RegionKey, Any>> = loader.jobs
                    while (true) {
                        val current = flow.value
                        // Retries the compare-and-set until no concurrent update slips in between
                        // reading the map and writing the new job into it.
                        if (flow.compareAndSet(current, current + (key to InFlightJob(job)))) {
                            break
                        }
                    }
                }
                // Reads the map after the additions, so keys just launched are in the emitted list
                // and are kept; for example, with jobs {A, B} and list [B, C], C is launched and A
                // is cancelled.
                val iterable = loader.jobs.value.keys
                val list2 = ArrayList<RegionKey>()
                for (item in iterable) {
                    if (!list.contains(item)) {
                        list2.add(item)
                    }
                }
                for (key in list2) {
                    val marker = loader.jobs.value[key]
                    // Only InFlightJob markers have a job to cancel; other markers are removed
                    // without any cancellation.
                    val jobMarker = marker as? InFlightJob
                    jobMarker?.job?.cancel(null)
                }
                while (true) {
                    val current = loader.jobs.value
                    val removed = list2.toSet()
                    // Removes all stale keys in one compare-and-set, retrying if the map changed
                    // since it was read.
                    if (loader.jobs.compareAndSet(current, current - removed)) {
                        break
                    }
                }
            }
        }
    }
}

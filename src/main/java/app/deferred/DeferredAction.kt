/*
 * Bundles eighteen numbered operations and a fallback into one zero-argument callable; each
 * instance holds only its immutable kind and two arguments, and invoke casts those arguments to
 * whatever the selected branch needs. Several branches hand UI objects to an EventListener or
 * launch a coroutine block, one opens a fullscreen activity with JSON-encoded items, and several
 * build or check serialization descriptors. Others walk a hash set's packed metadata, search a
 * store for an object by identity, or interpolate path nodes between keyframes at the current play
 * time. The caller must pair each kind with arguments of exactly the casted types, or the branch
 * fails with ClassCastException.
 */
package app.deferred

import app.ui3.O0_2
import app.ui3.S0_2
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import app.consent3.ToggleAction
import app.consent3.ToggleState
import app.state.ArticleSaveViewModel
import app.state.EmitValueCoroutine
import bridge.EventListener
import findActivity
import jsonconfig.JsonFormat
import k0.E0_2
import k0.N0_2
import k0.u0_2
import se.norsazo.svti.android.nyhetsapp.view.activity.FullscreenContentActivity
import ui.layout.StateProvider
import v.z0_2
import viewmodels.Clickable
import viewmodels.ContentItem
import viewmodels.GuideSection
import viewmodels.ItemWithOverlay
import viewmodels.Link
import viewmodels.MediaModule

/**
 * Zero-argument action that runs one of several operations, selected by [kind],
 * on the captured [firstArg] and [secondArg].
 */
class DeferredAction(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : () -> Any {
    /**
     * Returns Any so one class can stand in for lambdas that return Unit, true, or a built value;
     * kinds 0 and 5 return true, and kinds 6, 7, 12, 13, 15, 16 and 17 return what they build.
     */
    override fun invoke(): Any {
        // Every kind outside 0 to 17 falls to the last branch and is treated as the toggle case,
        // so a mistyped kind fails on a cast rather than being ignored.
        when (kind) {
            0 -> {
                val coroutineScope = firstArg as dc.B_2
                val block = secondArg as StateProvider
                val launchBlock: StateLaunchBlock = StateLaunchBlock(block, null)

                // The result of dc.D_2.y is discarded, so this branch reports true as soon as the
                // block has been handed to the scope, not when it finishes; kind 10 uses the same
                // call shape.
                dc.D_2.y(coroutineScope, null, null, launchBlock, 3)
                return true
            }

            1 -> {
                val count = (firstArg as android.support.v4.media.session.u_2).s_3 as s0.a_2
                // The callback runs only while the counter read from firstArg is exactly zero; any
                // other value makes this a no-op that still returns Unit.
                if (count.get() == 0) {
                    (secondArg as u0_2).invoke()
                }
                return Unit
            }

            2 -> {
                val set = firstArg as s.M_2
                val elements = set.b
                val metadata = set.a
                // The last long is never read as a group of its own, so lastIndex is the final
                // group visited; with five longs, groups 0 to 3 are read.
                val lastIndex = metadata.size - 2

                // Visits every occupied slot, reading the metadata one group of eight bytes at a time
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A group is skipped unless at least one of its eight bytes lacks the
                        // pattern of high bit set and lowest bit clear, found in a single word
                        // operation for all eight bytes at once.
                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Yields 8 while i is below lastIndex, because the complemented
                            // difference is non-negative and its top bit shifts out as 0; at i ==
                            // lastIndex it is complement of 0, i.e. -1, so count is 7 and the
                            // final group reads only seven bytes.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // Only bytes with the high bit clear count as occupied; the
                                // element for byte j of group i sits at index i * 8 + j, e.g.
                                // group 2, byte 3 maps to element 19.
                                if ((0xffL and slot) < 128L) {
                                    val element = elements[(i shl 3) + j]
                                    (secondArg as k0.y_2).B(element)
                                }
                                // Shifts the next slot's byte into the low eight bits for the next
                                // iteration of j.
                                slot = slot shr 8
                            }
                            // A shorter count happens only on the final group, so the loop ends
                            // there without reaching the lastIndex check below.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                return Unit
            }

            3 -> {
                val section = secondArg as GuideSection
                val sectionId = section.sectionId
                val function1 = firstArg as Function1<String, Unit>
                // Only the section's id reaches the callback, not the section itself.
                function1.invoke(sectionId)

                return Unit
            }

            4 -> {
                // A null builder makes this branch do nothing; the context is resolved to its
                // activity before the parameters are built and the mode is entered.
                if (firstArg != null) {
                    val builder = firstArg as PictureInPictureParams.Builder
                    val host = secondArg as Context
                    val activity = findActivity(host)
                    val params = builder.build()

                    activity.enterPictureInPictureMode(params)
                }

                return Unit
            }

            5 -> {
                val link = secondArg as Link
                // Registers the link's clickable rather than the link; kind 11 does the same with
                // a bare Clickable but returns Unit instead of true.
                val oref = link.clickable
                (firstArg as EventListener).addHandler(oref)

                return true
            }

            6 -> {
                val first = firstArg as v5.f_2
                val second = secondArg as La.d_2
                val pair = Pair(first, second)

                // The two arguments travel as one Pair, and whatever L4.y_2.g returns becomes this
                // branch's result.
                return L4.y_2.g(pair)
            }

            7 -> {
                val kind = sc.c_2.d
                val emptyArray = arrayOf<sc.g_2>()
                val save = secondArg as qc.g_2
                val descriptorLambda = qc.f_2(save, 0)
                // Calls ae.b0.e with the name from firstArg, a fixed sc constant, an empty sc.g_2
                // array and a lambda built from secondArg; kind 13 uses the same call shape with a
                // different constant and lambda.
                return ae.b0.e(firstArg as String, kind, emptyArray, descriptorLambda)
            }

            8 -> {
                val itemWithOverlay = secondArg as ItemWithOverlay
                val context = firstArg as Context
                val list = itemWithOverlay.items

                val intent = Intent(context, FullscreenContentActivity::class.java)
                val json = JsonFormat.instance

                val mediaSerializer = ContentItem.serializer()
                val strategy = uc.d_2(mediaSerializer, 0)
                // The ContentItem serializer is wrapped by uc.d_2 so the whole items list is
                // encoded in one call into the string stored under the "content" extra, which
                // FullscreenContentActivity is started with.
                val encoded = json.b(strategy, list)
                intent.putExtra("content", encoded)

                context.startActivity(intent)
                return Unit
            }

            9 -> {
                val media = secondArg as MediaModule
                (firstArg as EventListener).setCallback(media)

                return Unit
            }

            10 -> {
                val viewModel = firstArg as ArticleSaveViewModel

                val clickable = secondArg as Clickable
                val launchBlock = EmitValueCoroutine(viewModel, clickable, null)
                // The launch scope is the one androidx.lifecycle.c0_2.h derives from the view
                // model, so this block runs in a scope obtained from that view model rather than
                // one passed in by the caller.
                val script = androidx.lifecycle.c0_2.h(viewModel)

                dc.D_2.y(script, null, null, launchBlock, 3)
                return Unit
            }

            11 -> {
                val clickable = secondArg as Clickable
                (firstArg as EventListener).addHandler(clickable)

                return Unit
            }

            12 -> {
                val codecDescriptor = firstArg as uc.B_2
                // A descriptor already held in field c is returned unchanged; only when c is null
                // is one built from the enum values.
                val existing = codecDescriptor.c as uc.A_2?
                val descriptor = if (existing != null) existing else {
                    val values = codecDescriptor.b as Array<out Enum<*>>
                    val size = values.size
                    val serialName = secondArg as String
                    // The new descriptor is sized to the number of enum values and receives each
                    // value's name in declaration order, each added with false; it is returned
                    // without being written back to c, so a later call with c still null builds
                    // another.
                    val fresh = uc.A_2(serialName, size)
                    for (enumValue in values) {
                        val elementName = enumValue.name
                        fresh.k(elementName, false)
                    }

                    fresh
                }

                return descriptor
            }

            13 -> {
                val kind = sc.k.f
                val emptyArray = arrayOf<sc.g_2>()
                val enumDescriptor = secondArg as uc.B_2
                val enumDescriptorLambda = qc.d_2(8, enumDescriptor)
                // Same shape as kind 7, but with the sc.k.f constant and a lambda from qc.d_2 over
                // the enum descriptor in secondArg.
                return ae.b0.e(firstArg as String, kind, emptyArray, enumDescriptorLambda)
            }

            14 -> {
                val encoder = firstArg as fc.i_2
                val obj = secondArg
                // Passes secondArg through without a cast, so a null value reaches encoder.i as
                // is.
                encoder.i(obj)

                return Unit
            }

            15 -> {
                // Collects every alternative name declared on the elements, mapped to the index of
                // the element that declares it.
                val output = LinkedHashMap<String, Int>()
                val serializer = secondArg as vc.c_2
                val configuration = serializer.a
                val descriptor = firstArg as sc.g_2
                wc.j_2.n(descriptor, serializer)
                val n = descriptor.c()

                for (i in 0 until n) {
                    val list = descriptor.h(i) as Iterable<*>
                    val nameAnnotations = ArrayList<vc.v_2>()

                    for (annotation in list) {
                        if (annotation is vc.v_2) {
                            nameAnnotations.add(annotation)
                        }
                    }

                    // Only vc.v_2 annotations are gathered from the element's annotation list, and
                    // pa.o_2.f0 picks at most one of them; elements without one add no names.
                    val element = pa.o_2.f0(nameAnnotations) as vc.v_2?
                    if (element != null) {
                        val names = element.names()
                        if (names != null) {
                            for (functionName in names) {
                                val kind = descriptor.e()
                                val code =
                                    if (kind == sc.j_2.c) "enum value" else "property"

                                // A name is rejected if any earlier entry already claims it,
                                // including a second copy on the same element; e.g. element 0
                                // naming a and b, then element 2 naming b, throws a message citing
                                // element 2's name and element 0's name.
                                if (output.containsKey(functionName)) {
                                    val otherIndex = (pa.z_2.l(output, functionName) as Number).toInt()
                                    val otherName = descriptor.d(otherIndex)
                                    val errorMessage = "The suggested name '" + functionName + "' " +
                                            "for " + code + " " + descriptor.d(i) + " " +
                                            "is already one of the names for $code " +
                                            "$otherName in $descriptor"
                                    throw qc.k(errorMessage)
                                }

                                output.put(functionName, i)
                            }
                        }
                    }
                }

                // With no names found, an empty map is returned instead of the empty LinkedHashMap
                // built above.
                val nameMap = if (output.isEmpty()) {
                    emptyMap<String, Int>()
                } else {
                    output
                }
                return nameMap
            }

            16 -> {
                val store = (firstArg as x0.d_2).r
                val li = store.c
                // The reader from li.m() is closed by c() in the finally block, so it is released
                // even when a cast or lookup throws mid-search.
                val iterGuard = li.m()
                var result: x0.i_2? = null
                try {
                    var index = 0
                    // Finds the first group whose node or one of whose slots holds secondArg
                    search@ while (index < li.s) {
                        if (iterGuard.l(index)) {
                            val n = iterGuard.n(index)
                            // A match is by identity, either the group's own node or the a field
                            // of an E0_2 wrapping it; such a hit records the group index with a
                            // null slot.
                            if (n === secondArg || (n as? E0_2)?.a === secondArg) {
                                result = x0.i_2(index, null)
                                break
                            }
                        }
                        val groups = iterGuard.b
                        // Each group's slots run from N0_2.c's offset up to the offset stored in
                        // field 4 of the next group's five-int entry, or up to e for the last
                        // group, so the inner loop covers exactly this group's slots.
                        val offset = N0_2.c(groups, index)
                        val next = index + 1
                        val endOffset =
                            if (next < iterGuard.c) groups[next * 5 + 4] else iterGuard.e
                        for (j in 0 until (endOffset - offset)) {
                            val content = iterGuard.h(index, j)
                            if (content === secondArg || (content as? E0_2)?.a === secondArg) {
                                result = x0.i_2(index, j)
                                // Leaves both loops at once; the recorded pair holds the group
                                // index and the slot position j inside that group.
                                break@search
                            }
                        }
                        index = next
                    }
                } finally {
                    iterGuard.c()
                }

                val initialNodes: List<*>
                if (result != null) {
                    val index1 = result.a
                    val index2 = result.b
                    // A second reader is opened for O0_2.g and closed the same way, since the
                    // first one is already closed by this point.
                    val traceReader = li.m()
                    val nodes = try {
                        O0_2.g(traceReader, index1, index2)
                    } finally {
                        traceReader.c()
                    }
                    // The nodes found at the match are combined with store.E() through pa.o_2.V;
                    // when nothing matched, the result wraps an empty list instead.
                    initialNodes = pa.o_2.V(nodes, store.E() as Iterable<*>)
                } else {
                    initialNodes = emptyList<Any?>()
                }
                return x0.a_2(initialNodes)
            }

            17 -> {
                val context = secondArg as z0_2
                // The current play time is read as a float from context.A on every call, so each
                // invocation samples the path at that moment.
                val playTime = (context.A.getValue() as Number).toFloat()
                val imageVector = firstArg as y.k
                val sections = imageVector.a

                // Last section that starts at or before the current play time
                var section: y.v_2? = null
                // Walks the sections from the end, so the first one met that starts at or before
                // the play time is the latest such section.
                val sectionIterator = sections.listIterator(sections.size)
                while (sectionIterator.hasPrevious()) {
                    val current = sectionIterator.previous() as y.v_2
                    if (current.a <= playTime) {
                        section = current
                        break
                    }
                }

                // When every section starts after the play time, the section pa.o_2.E picks from
                // the list is used instead.
                val activeSection = section ?: pa.o_2.E(sections) as y.v_2

                // Time since the section's start divided by its duration b; e.g. start 0, duration
                // 2, play time 3.4 gives 1.7.
                var localFraction = (playTime - activeSection.a) / activeSection.b
                // For a section with non-zero c, whole units are stripped and counted: 1.7 becomes
                // 0.7 after one step, and with Reverse an odd count flips it to 0.3, so alternate
                // passes run backwards.
                if (activeSection.c != 0) {
                    var reps = 0
                    while (localFraction > 1.0f) {
                        localFraction -= 1.0f
                        reps++
                    }
                    if (activeSection.d == v.X_2.Reverse && reps % 2 != 0) {
                        localFraction = 1.0f - localFraction
                    }
                }

                val pathValues = activeSection.e as y.s_2
                val keyframes = pathValues.b

                var startIndex = -1
                var position = 0
                for (keyframe in keyframes) {
                    // Finds the first keyframe whose position is at or past the local fraction;
                    // the pair used is the keyframe before it and that keyframe.
                    if ((keyframe as y.h_2).a >= localFraction) {
                        startIndex = position
                        break
                    }
                    position++
                }

                // Stepping back one and clamping at zero keeps the start index valid; e.g.
                // keyframes at 0, 0.5 and 1 with fraction 0.7 hit index 2, so the pair is 1 and 2.
                // At least two keyframes are needed, or the end lookup throws.
                startIndex--
                if (startIndex < 0) {
                    startIndex = 0
                }
                val endIndex = startIndex + 1
                val start = keyframes[startIndex] as y.h_2
                val end = keyframes[endIndex] as y.h_2
                val easing = end.c
                // Continuing the example, (0.7 - 0.5) / (1 - 0.5) gives 0.4; the value is clamped
                // to 0..1 and then passed through the end keyframe's easing.
                var fraction = (localFraction - start.a) / (end.a - start.a)
                if (fraction < 0.0f) {
                    fraction = 0.0f
                }
                val progress = easing.a(if (fraction > 1.0f) 1.0f else fraction)
                val subPathA = start.b as List<*>
                val subPathB = end.b as List<*>
                // Pairs nodes position by position and drops the tail of the longer list, so the
                // result has the shorter list's length.
                val length = Math.min(subPathA.size, subPathB.size)

                val newSubPath = ArrayList<L0.B_2>(length)
                for (i in 0 until length) {
                    val stop = subPathB[i] as L0.B_2
                    val begin = subPathA[i] as L0.B_2
                    // Each start node must meet a stop node of the same type, or
                    // IllegalArgumentException is thrown; every field is blended by S0_2.c with
                    // the eased progress.
                    val oref: L0.B_2 = when (begin) {
                        is L0.v_2 -> {
                            if (stop !is L0.v_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.v_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress)
                            )
                        }

                        is L0.n_2 -> {
                            if (stop !is L0.n_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.n_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress)
                            )
                        }

                        is L0.u_2 -> {
                            if (stop !is L0.u_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.u_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress)
                            )
                        }

                        is L0.m_2 -> {
                            if (stop !is L0.m_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.m_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress)
                            )
                        }

                        is L0.t_2 -> {
                            if (stop !is L0.t_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.t_2(S0_2.c(begin.c, stop.c, progress))
                        }

                        is L0.l -> {
                            if (stop !is L0.l) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.l(S0_2.c(begin.c, stop.c, progress))
                        }

                        is L0.z_2 -> {
                            if (stop !is L0.z_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.z_2(S0_2.c(begin.c, stop.c, progress))
                        }

                        is L0.A_2 -> {
                            if (stop !is L0.A_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.A_2(S0_2.c(begin.c, stop.c, progress))
                        }

                        is L0.s_2 -> {
                            if (stop !is L0.s_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.s_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress),
                                S0_2.c(begin.e, stop.e, progress),
                                S0_2.c(begin.f, stop.f, progress),
                                S0_2.c(begin.g, stop.g, progress),
                                S0_2.c(begin.h, stop.h, progress)
                            )
                        }

                        is L0.k -> {
                            if (stop !is L0.k) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.k(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress),
                                S0_2.c(begin.e, stop.e, progress),
                                S0_2.c(begin.f, stop.f, progress),
                                S0_2.c(begin.g, stop.g, progress),
                                S0_2.c(begin.h, stop.h, progress)
                            )
                        }

                        is L0.x_2 -> {
                            if (stop !is L0.x_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.x_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress),
                                S0_2.c(begin.e, stop.e, progress),
                                S0_2.c(begin.f, stop.f, progress)
                            )
                        }

                        is L0.p_2 -> {
                            if (stop !is L0.p_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.p_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress),
                                S0_2.c(begin.e, stop.e, progress),
                                S0_2.c(begin.f, stop.f, progress)
                            )
                        }

                        is L0.w_2 -> {
                            if (stop !is L0.w_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.w_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress),
                                S0_2.c(begin.e, stop.e, progress),
                                S0_2.c(begin.f, stop.f, progress)
                            )
                        }

                        is L0.o_2 -> {
                            if (stop !is L0.o_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.o_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress),
                                S0_2.c(begin.e, stop.e, progress),
                                S0_2.c(begin.f, stop.f, progress)
                            )
                        }

                        is L0.y_2 -> {
                            if (stop !is L0.y_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.y_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress)
                            )
                        }

                        is L0.q_2 -> {
                            if (stop !is L0.q_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.q_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress)
                            )
                        }

                        is L0.r_2 -> {
                            if (stop !is L0.r_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            // Fields f and g are copied from the start node unblended, while the
                            // other five fields are interpolated; kind L0.i_2 below does the same.
                            L0.r_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress),
                                S0_2.c(begin.e, stop.e, progress),
                                begin.f,
                                begin.g,
                                S0_2.c(begin.h, stop.h, progress),
                                S0_2.c(begin.i, stop.i, progress)
                            )
                        }

                        is L0.i_2 -> {
                            if (stop !is L0.i_2) {
                                throw IllegalArgumentException("start and stop path nodes have different types")
                            }
                            L0.i_2(
                                S0_2.c(begin.c, stop.c, progress),
                                S0_2.c(begin.d, stop.d, progress),
                                S0_2.c(begin.e, stop.e, progress),
                                begin.f,
                                begin.g,
                                S0_2.c(begin.h, stop.h, progress),
                                S0_2.c(begin.i, stop.i, progress)
                            )
                        }

                        else -> {
                            // Any node not matched above must be the shared L0.j_2.c instance,
                            // which is reused as is; any other object throws A5.h_2.
                            val close = L0.j_2.c
                            if (begin != close) {
                                throw A5.h_2(0, 0)
                            }
                            close
                        }
                    }
                    newSubPath.add(oref)
                }

                return newSubPath
            }

            else -> {
                val toggles = firstArg as ToggleState
                // The callback runs only when the toggle state is enabled, receiving a new
                // ToggleAction built from it; otherwise nothing happens and Unit is returned.
                if (toggles.enabled) {
                    val toggleAction = ToggleAction(toggles)
                    (secondArg as Function1<ToggleAction, Unit>).invoke(toggleAction)
                }

                return Unit
            }
        }
    }
}

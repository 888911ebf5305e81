/*
 * Implements one function object that runs one of thirty bodies, chosen by caseIndex. Each body
 * casts the two captured values, and the invocation argument where it uses one, to the types it
 * needs. Some cases build others: case 10 creates case-9 dispatchers as menu item actions, and
 * case 20 creates a case-21 dispatcher as its draw step. The bodies cover text-range outlines,
 * child placement, player view listeners, navigation options, context menu items, sheet semantics,
 * layer scaling, recomposer shutdown and font resolution with weight fallback. A captured value of
 * the wrong runtime type fails with a ClassCastException at its cast.
 */
package app.lambda

import G.S0_2
import G.a1
import G.b1
import O.D0_2
import O.E0_2
import a0.J0_2
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import ui.layout.I2_2
import ui.layout.R1_2
import ui.layout.h2_2
import ui.layout.i1_2
import java.util.concurrent.CancellationException
import k0.e1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import notification.bff.FirebaseSubscription
import notification.bff.TopicSubscriptionApi

/**
 * Dispatches the lambda body selected by [caseIndex] with the captured values.
 */
class LambdaDispatcher(
    @JvmField val caseIndex: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?
) : (Any?) -> Any? {
    /**
     * Most cases run only for their side effects and return Unit. Cases 0, 4, 12, 13, 20, 22, 23
     * and 24 return the value their body produces, and so does the final branch. Case 24 can also
     * return null.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseIndex) {
            // Passes the fixed selector 3 and both captured values to b1; the argument o is
            // ignored.
            0 -> b1(3, capturedFirst as k0.a0_2, capturedSecond as E.l)
            1 -> {
                val layerScope = o as F0.C_2
                val delegate = capturedFirst as E0_2
                val text = delegate.b
                val layoutState = delegate.a
                val layoutText = (layoutState.value as app.serialization.K_2?)?.a?.a
                var path: F0.j_2? = null
                // Continues only when the layout state holds a result for this same text. Offsets
                // from a layout of different text would point at the wrong characters.
                if (text == layoutText) {
                    val layoutResult = layoutState.value as app.serialization.K_2?
                    if (layoutResult != null) {
                        val range = E0_2.c(capturedSecond as j1.e_2, layoutResult)
                        if (range != null) {
                            val start = range.b
                            val end = range.c
                            val rangePath = layoutResult.i(start, end)
                            val startBox = layoutResult.b(start)
                            // The range end is exclusive, so the last character of the range sits
                            // at end - 1. Boxes for the first and last characters supply the
                            // horizontal extent.
                            val lastIndex = end - 1
                            val endBox = layoutResult.b(lastIndex)
                            val paragraphs = layoutResult.b
                            // paragraphs.d gives the same index for both characters, so left is
                            // the smaller of the two box left edges. For example, edges 40f and
                            // 12f give 12f. When the indexes differ, left is 0f and the path is
                            // only shifted by the first box's top.
                            val left = if (paragraphs.d(start) == paragraphs.d(lastIndex)) Math.min(endBox.a, startBox.a) else 0f
                            // Packs (left, top) into an offset and flips the sign bit of both halves to negate it
                            rangePath.j(
                                ((left.toRawBits().toLong() shl 32) or (startBox.b.toRawBits().toLong() and 0xffffffffL))
                                    xor (-0x7fffffff80000000L)
                            )
                            path = rangePath
                        }
                    }
                }
                // Without a path no outline is built, so neither s nor f is called and the scope
                // keeps whatever it held before.
                val outline = if (path != null) D0_2(path) else null
                if (outline != null) {
                    val reusableScope = layerScope as F0.S_2
                    // The outline is handed to the layer scope through s, and then f(true) is
                    // called on the same scope.
                    reusableScope.s(outline)
                    reusableScope.f(true)
                }
                Unit
            }
            2 -> {
                val placementScope = o as W0.i0_2
                // Each entry pairs a placeable with a packed offset read from its .a field. A null
                // list skips this pass, and all fixed entries are placed before any deferred one.
                val placed = capturedFirst as ArrayList<*>?
                if (placed != null) {
                    val size = placed.size
                    for (index in 0 until size) {
                        val entry = placed[index] as Pair<*, *>
                        W0.i0_2.i(placementScope, entry.first as W0.j0_2, (entry.second as v1.j_2).a)
                    }
                }
                // Deferred entries carry a nullable provider that is evaluated only here, at
                // placement time. A null provider places its placeable at offset 0L.
                val deferred = capturedSecond as ArrayList<*>?
                if (deferred != null) {
                    val size = deferred.size
                    for (index in 0 until size) {
                        val entry = deferred[index] as Pair<*, *>
                        val placeable = entry.first as W0.j0_2
                        val offsetProvider = entry.second as (() -> Any?)?
                        W0.i0_2.i(placementScope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as v1.j_2).a else 0L)
                    }
                }
                Unit
            }
            3 -> {
                // Both captured objects are applied to the same builder, in order: the captured
                // function first, then the Oe.a_2 object.
                val builder = o as Dc.D_2
                (capturedFirst as (Any?) -> Any?).invoke(builder)
                (capturedSecond as Oe.a_2).invoke(builder)
                Unit
            }
            4 -> {
                // J7.a_2 with selector 3 wraps the callback, and a PlayerViewCallback is tied to
                // the view. An attach-state listener holding all of these is registered on the
                // view. The same PlayerView is returned as the result.
                val onUpdate = capturedFirst as (Any?) -> Any?
                val release = J7.a_2(3, onUpdate)
                val playerView = capturedSecond as PlayerView
                val callback = unnamed.PlayerViewCallback(onUpdate, playerView)
                playerView.addOnAttachStateChangeListener(unnamed.PlayerViewAttachListener(onUpdate, playerView, callback, release))
                playerView
            }
            5 -> {
                // Only stores a new suspend block in receiver.s. Nothing in it runs until the
                // holder of s invokes it.
                val receiver = o as A.P_2
                val onSurface = capturedFirst as (Any?) -> Any?
                val onDispose = capturedSecond as () -> Any?
                receiver.s = unnamed.SurfaceSetupSuspend(onSurface, onDispose, null)
                Unit
            }
            6 -> {
                val builder = o as Y3.E_2
                val options = builder.a
                // Both option fields are reset to 0 on every run, even when the destination is not
                // a Y3.x_2 and nothing else changes.
                options.d = 0
                options.e = 0
                val destination = capturedFirst as Y3.v_2
                if (destination is Y3.x_2) {
                    val iterator = app.ui3.U_2.c(destination).iterator()
                    // Walks the chain U_2.c returns for the destination. When an element equals
                    // the current back-stack entry's t, the loop stops and the builder keeps its
                    // values. Only when the chain runs out without such a match are builder.d and
                    // builder.f set. For example, with chain [A, B, C] and current t == B, the
                    // loop stops at B and builder.d stays untouched.
                    while (true) {
                        val hasNext = iterator.hasNext()
                        val navController = capturedSecond as Y3.A_2
                        if (!hasNext) {
                            builder.d = (Ub.m_2.t(Ub.m_2.r(navController.b.h(), X.x_2(8))) as Y3.v_2).s_3.a
                            builder.f = true
                            break
                        }
                        val ancestor = iterator.next()
                        val current = navController.b.g()
                        // Stop once the hierarchy reaches the current destination's parent
                        if (ancestor == current?.t) {
                            break
                        }
                    }
                }
                Unit
            }
            7 -> {
                // The launch is undispatched, so the block starts on the calling thread and runs
                // until its first suspension before launch returns.
                val text = o as j1.g_2
                val state = capturedSecond as Z0.g0_2
                (capturedFirst as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = Z.K_2(state, text, null))
                Unit
            }
            8 -> {
                // The selection goes to the manager's l first and only then to the captured
                // callback.
                val selection = o as Z.D_2
                (capturedFirst as Z.l0_2).l(selection)
                (capturedSecond as (Any?) -> Any?).invoke(selection)
                Unit
            }
            9 -> {
                // This is the action body for the menu items built in case 10. It runs the action,
                // then closes the menu unless the optional predicate returns false. With no
                // predicate, as for Copy, the menu always closes.
                val menuScope = o as R.g_2
                (capturedFirst as () -> Any?).invoke()
                val shouldClose = capturedSecond as Z.H_2?
                if (shouldClose == null || shouldClose.invoke() as Boolean) {
                    menuScope.close()
                }
                Unit
            }
            10 -> {
                val menuScope = o as Q.a_2
                // menuScope.a() is called here, before any item is added, and again after the last
                // item.
                menuScope.a()
                val selectionManager = capturedFirst as Z.l0_2
                val canCopy = selectionManager.h()
                val copy = Z.H_2(selectionManager, 5)
                val context = capturedSecond as Context
                val resources = context.resources
                // No predicate is passed for Copy, so choosing it always closes the menu.
                val copyAction = LambdaDispatcher(9, copy, null)
                val items = menuScope.a
                // Copy is offered only when the manager's h() reports true.
                if (canCopy) {
                    val copyLabel = resources.getString(android.R.string.copy)
                    items.a(R.d_2(R.e_2.b, copyLabel, android.R.attr.actionModeCopyDrawable, copyAction))
                }
                val layoutCoordinates = selectionManager.j()
                val registrar = selectionManager.a
                val selectables = registrar.c(layoutCoordinates)
                // Every non-empty selectable already fully selected
                var allSelected = true
                if (!selectables.isEmpty()) {
                    val size = selectables.size
                    for (index in 0 until size) {
                        val selectable = selectables[index] as Z.n_2
                        val selectableText = selectable.d()
                        // Selectables with empty text are skipped, so they never mark the state as
                        // partly selected. An empty selectables list leaves allSelected true, and
                        // Select all is then left out.
                        if (selectableText.s_3.length != 0) {
                            val selection = registrar.a().e(selectable.a) as Z.D_2?
                            if (selection == null || Math.abs(selection.a.b - selection.b.b) != selectableText.s_3.length) {
                                allSelected = false
                                break
                            }
                        }
                    }
                }
                val isSelectAllClosing = Z.H_2(selectionManager, 6)
                val selectAll = Z.H_2(selectionManager, 7)
                val selectAllResources = context.resources
                // Unlike Copy, Select all carries a predicate (selector 6), and case 9 closes the
                // menu only if that predicate returns true.
                val selectAllAction = LambdaDispatcher(9, selectAll, isSelectAllClosing)
                // Select all is offered only when at least one non-empty selectable is not fully
                // selected.
                if (!allSelected) {
                    val selectAllLabel = selectAllResources.getString(android.R.string.selectAll)
                    items.a(R.d_2(R.e_2.d, selectAllLabel, android.R.attr.actionModeSelectAllDrawable, selectAllAction))
                }
                menuScope.a()
                Unit
            }
            11 -> {
                // Same flow as case 9, but the optional close predicate here is a Z.I0_2.
                val menuScope = o as R.g_2
                (capturedFirst as () -> Any?).invoke()
                val shouldClose = capturedSecond as Z.I0_2?
                if (shouldClose == null || shouldClose.invoke() as Boolean) {
                    menuScope.close()
                }
                Unit
            }
            // Passes the fixed selector 8 and both captured values to b1; the argument o is
            // ignored.
            12 -> b1(8, capturedFirst as e1_2, capturedSecond as Z3.i_2)
            13 -> {
                val navController = capturedFirst as Y3.A_2
                val owner = capturedSecond as LifecycleOwner
                val backStack = navController.b
                // The lifecycle observer r moves from the previous owner to the new one only when
                // the owner changed. Repeated calls with the same owner leave the registration
                // alone. A null previous owner is skipped by the safe calls.
                if (owner != backStack.n) {
                    val previousOwner = backStack.n
                    val observer = backStack.r
                    previousOwner?.lifecycle?.removeObserver(observer)
                    backStack.n = owner
                    owner.lifecycle.addObserver(observer)
                }
                // A fresh Z3.C_2 is returned whether or not the owner changed.
                Z3.C_2()
            }
            14 -> {
                val semantics = o as g1.B_2
                val sheetState = capturedFirst as a0.I0_2
                // No semantics actions are added unless sheetState.c() is true.
                if (sheetState.c()) {
                    val scope = capturedSecond as CoroutineScope
                    // The key v action, built with selector 1, is always added when the check
                    // passes. At most one more action follows.
                    semantics.d(g1.n_2.v, g1.a_2(null, a0.s0_2(sheetState, scope, 1)))
                    val swipeState = sheetState.b
                    val currentValue = swipeState.g.value
                    val halfExpanded = J0_2.HalfExpanded
                    // If the sheet is at HalfExpanded, key t gets the selector-2 action.
                    // Otherwise, key u gets the selector-3 action only when HalfExpanded is among
                    // the anchors. When neither holds, only the key v action is set.
                    if (currentValue == halfExpanded) {
                        semantics.d(g1.n_2.t, g1.a_2(null, a0.s0_2(sheetState, scope, 2)))
                    } else if ((swipeState.d().a as Map<*, *>).containsKey(halfExpanded)) {
                        semantics.d(g1.n_2.u, g1.a_2(null, a0.s0_2(sheetState, scope, 3)))
                    }
                }
                Unit
            }
            15 -> {
                (capturedFirst as ec.d_2).t.removeCallbacks(capturedSecond as S3.H0_2)
                Unit
            }
            16 -> {
                val drawScope = o as Y0.J_2
                // drawScope.a() is called first. Then the captured path is drawn with a color
                // built from the animatable's current value.
                drawScope.a()
                val animatable = (capturedSecond as f0.q0_2).O
                // The color is read on every draw, so the path is redrawn with whatever value the
                // animatable holds at that moment.
                val color = (animatable!!.d() as F0.u_2).a
                H0.e_2.Y(drawScope, capturedFirst as F0.j_2, F0.X_2(color), 0.0f, null, 60)
                Unit
            }
            17 -> {
                val layerScope = o as F0.C_2
                val targetValue = ((capturedFirst as R1_2).d.j as k0.f0_2).f()
                // Lower 32 bits of the packed size hold the height
                val height = Float.fromBits(((layerScope as F0.S_2).H and 0xffffffffL).toInt())
                // Skips all updates when the target or the height is NaN, or when the height is
                // zero, which would divide by zero in the last call.
                if (!targetValue.isNaN() && !height.isNaN() && height != 0.0f) {
                    // One progress value drives both scale factors, through i1_2.d and i1_2.e.
                    val progress = ((capturedSecond as v.c_2).d() as Number).toFloat()
                    val scaleX = i1_2.d(layerScope, progress)
                    val reusableScope = layerScope as F0.S_2
                    reusableScope.k(scaleX)
                    reusableScope.m(i1_2.e(layerScope, progress))
                    // The second argument is (targetValue + height) / height. For example, height
                    // 100f and target 20f give 1.2f.
                    reusableScope.u(F0.B_2.h(0.5f, (targetValue + height) / height))
                }
                Unit
            }
            18 -> {
                val event = o as a1
                val source = capturedSecond as S0_2
                (capturedFirst as app.deferred.U_2).a.value = G.L_2(source, event)
                Unit
            }
            19 -> {
                val pointerScope = o as D0.C_2
                val handler = capturedSecond as I2_2
                (capturedFirst as CoroutineScope).launch(block = app.deferred.E_2(pointerScope, handler, null))
                Unit
            }
            20 -> {
                val cacheScope = o as C0.e_2
                val size = cacheScope.r.d()
                val layoutDirection = cacheScope.r.layoutDirection
                // The outline is built here from the current size and layout direction. The color
                // is read only inside the case-21 dispatcher each time it runs, so a color change
                // needs no new outline.
                val outline = (capturedFirst as F0.V_2).a(size, layoutDirection, cacheScope)
                val colorProducer = capturedSecond as h2_2
                val drawOutline = LambdaDispatcher(21, outline, colorProducer)
                cacheScope.a(Ac.y_2(3, drawOutline))
            }
            21 -> {
                val drawScope = o as H0.e_2
                val color = (capturedSecond as h2_2).a()
                F0.B_2.l(drawScope, capturedFirst as F0.B_2, color)
                Unit
            }
            // Calls the captured function d with the captured context and the argument o, and
            // returns its result.
            22 -> (capturedFirst as id.e_2).d.invoke(capturedSecond as jd.a_2, o)
            23 -> {
                val factory = (capturedFirst as id.h_2).c
                val context = capturedSecond as jd.a_2
                // The context is wrapped in id.g_2 before it is passed to factory c. The argument
                // o is ignored.
                factory.invoke(id.g_2(context))
            }
            24 -> {
                val triple = o as oa.r_2
                val key = triple.r as jd.l
                val contextType = capturedFirst as org.kodein.type.t_2
                // When the key's check accepts contextType, the triple is returned unchanged.
                if (!key.a(contextType)) {
                    // Otherwise, this takes the first entry in w whose source side passes
                    // d(contextType) and whose target type key.a accepts. The triple is rebuilt
                    // with that entry, and null is returned when no entry fits.
                    val translator = ((capturedSecond as Dc.G_2).w as ArrayList<*>).firstOrNull {
                        val candidate = it as id.b_2
                        candidate.a.a.a().d(contextType) && key.a(candidate.b.b.b())
                    } as id.b_2?
                    return if (translator != null) oa.r_2.a(triple, translator) else null
                }
                triple
            }
            25 -> {
                (capturedFirst as k0.y_2).B(o)
                val callback = capturedSecond as s.M_2?
                callback?.a(o)
                Unit
            }
            26 -> {
                val recomposer = capturedFirst as k0.B0_2
                val closeCause = capturedSecond as Throwable?
                val runnerCause = o as Throwable?
                synchronized(recomposer.c) {
                    // The runner cause is attached to the close cause through T6.A_2.b only when
                    // both exist and the runner cause is not a CancellationException.
                    if (closeCause != null && runnerCause != null && runnerCause !is CancellationException) {
                        T6.A_2.b(closeCause, runnerCause)
                    }
                    recomposer.e = closeCause
                    recomposer.u.j(null, k0.v0_2.ShutDown)
                }
                Unit
            }
            27 -> {
                val connection = o as r4.a_2
                (capturedFirst as TopicSubscriptionApi).b.d(connection, capturedSecond as Array<FirebaseSubscription>)
                Unit
            }
            28 -> {
                (capturedFirst as lc.c_2).b(null)
                Unit
            }
            else -> {
                // Resolves a typeface for the request. For an n1.s_2 family, fonts are chosen by
                // weight and style and then loaded in order through the cache. The result is
                // either a ready n1.N_2 or an n1.M_2 whose pending fonts load in a coroutine. Any
                // other family type goes to the platform fallback at the end.
                val resolver = capturedFirst as n1.q_2
                val request = capturedSecond as n1.K_2
                val onAsyncCompletion = o as (Any?) -> Any?
                val adapter = resolver.d
                val loader = resolver.a
                val createDefault = resolver.f
                val family = request.a
                var result: Any? = null
                if (family is n1.s_2) {
                    val fonts: List<*> = family.t
                    val weight = request.b
                    val style = request.c
                    // The exact pass keeps only fonts whose weight and style both equal the
                    // request's. When it finds any, the weight fallback below is skipped.
                    var matching = ArrayList<n1.n_2>(fonts.size)
                    for (index in 0 until fonts.size) {
                        val font = fonts[index] as n1.n_2
                        if (font.c() == weight && font.a() == style) {
                            matching.add(font)
                        }
                    }
                    if (matching.isEmpty()) {
                        val styleMatches = ArrayList<n1.n_2>(fonts.size)
                        for (index in 0 until fonts.size) {
                            val font = fonts[index] as n1.n_2
                            if (font.a() == style) {
                                styleMatches.add(font)
                            }
                        }
                        // When no font has the requested style, every font stays a candidate, so
                        // weight is matched across all styles.
                        val candidates: List<*> = if (!styleMatches.isEmpty()) styleMatches else fonts
                        val comparedToNormal = weight.a(n1.B_2.s_3)
                        val targetWeight = weight.r
                        // Below s_3, the scan keeps the closest weight under the target as lighter
                        // and the closest weight at or above it as heavier. Lighter wins. For
                        // example, target 300 with candidates 100, 200 and 500 gives lighter 200
                        // and heavier 500, so 200 is chosen.
                        if (comparedToNormal < 0) {
                            // Lighter than normal: prefer the closest lighter weight
                            var lighter: n1.B_2? = null
                            var heavier: n1.B_2? = null
                            for (index in 0 until candidates.size) {
                                val candidateWeight = (candidates[index] as n1.n_2).c()
                                if (candidateWeight.r < targetWeight) {
                                    if (lighter == null || candidateWeight.r > lighter.r) {
                                        lighter = candidateWeight
                                    }
                                } else {
                                    // This branch runs only when r >= target, so the test holds
                                    // only on an exact weight match, and that match ends the scan.
                                    if (candidateWeight.r <= targetWeight) {
                                        lighter = candidateWeight
                                        heavier = candidateWeight
                                        break
                                    }
                                    if (heavier == null || candidateWeight.r < heavier.r) {
                                        heavier = candidateWeight
                                    }
                                }
                            }
                            // Heavier is used only when nothing lighter exists. An empty candidate
                            // list leaves both null, no font matches, and the loading loop goes
                            // straight to createDefault.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            matching = ArrayList(candidates.size)
                            for (index in 0 until candidates.size) {
                                val font = candidates[index] as n1.n_2
                                // Every candidate with the chosen weight is kept, so several fonts
                                // can match.
                                if (font.c() == lighter) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val mediumWeight = n1.B_2.t
                            // Above t, the same scan runs, but heavier wins and lighter is used
                            // only when nothing heavier exists. For example, target 700 with
                            // candidates 400, 600 and 900 chooses 900.
                            if (weight.a(mediumWeight) > 0) {
                                // Heavier than medium: prefer the closest heavier weight
                                var lighter: n1.B_2? = null
                                var heavier: n1.B_2? = null
                                for (index in 0 until candidates.size) {
                                    val candidateWeight = (candidates[index] as n1.n_2).c()
                                    if (candidateWeight.r < targetWeight) {
                                        if (lighter == null || candidateWeight.r > lighter.r) {
                                            lighter = candidateWeight
                                        }
                                    } else {
                                        if (candidateWeight.r <= targetWeight) {
                                            lighter = candidateWeight
                                            heavier = candidateWeight
                                            break
                                        }
                                        if (heavier == null || candidateWeight.r < heavier.r) {
                                            heavier = candidateWeight
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matching = ArrayList(candidates.size)
                                for (index in 0 until candidates.size) {
                                    val font = candidates[index] as n1.n_2
                                    if (font.c() == lighter) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                // Between normal and medium: search up to medium first, then from medium upwards
                                var lighter: n1.B_2? = null
                                var heavier: n1.B_2? = null
                                for (index in 0 until candidates.size) {
                                    val candidateWeight = (candidates[index] as n1.n_2).c()
                                    // Candidates heavier than t are ignored in this first scan.
                                    // Among the rest, the closest weight at or above the target
                                    // wins over the closest lighter one.
                                    if (candidateWeight.r <= mediumWeight.r) {
                                        if (candidateWeight.r < targetWeight) {
                                            if (lighter == null || candidateWeight.r > lighter.r) {
                                                lighter = candidateWeight
                                            }
                                        } else {
                                            if (candidateWeight.r <= targetWeight) {
                                                lighter = candidateWeight
                                                heavier = candidateWeight
                                                break
                                            }
                                            if (heavier == null || candidateWeight.r < heavier.r) {
                                                heavier = candidateWeight
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matching = ArrayList(candidates.size)
                                for (index in 0 until candidates.size) {
                                    val font = candidates[index] as n1.n_2
                                    if (font.c() == lighter) {
                                        matching.add(font)
                                    }
                                }
                                // matching is empty here only when no candidate weighs at most t.
                                // The second scan then takes the lightest candidate of at least t.
                                // Since the target is not above t here, every such candidate is at
                                // or above the target.
                                if (matching.isEmpty()) {
                                    val minimumWeight = n1.B_2.t
                                    var lowerMatch: n1.B_2? = null
                                    var upperMatch: n1.B_2? = null
                                    for (index in 0 until candidates.size) {
                                        val candidateWeight = (candidates[index] as n1.n_2).c()
                                        if (minimumWeight == null || candidateWeight.r >= minimumWeight.r) {
                                            if (candidateWeight.r < targetWeight) {
                                                if (lowerMatch == null || candidateWeight.r > lowerMatch.r) {
                                                    lowerMatch = candidateWeight
                                                }
                                            } else {
                                                if (candidateWeight.r <= targetWeight) {
                                                    lowerMatch = candidateWeight
                                                    upperMatch = candidateWeight
                                                    break
                                                }
                                                if (upperMatch == null || candidateWeight.r < upperMatch.r) {
                                                    upperMatch = candidateWeight
                                                }
                                            }
                                        }
                                    }
                                    if (upperMatch != null) {
                                        lowerMatch = upperMatch
                                    }
                                    matching = ArrayList(candidates.size)
                                    for (index in 0 until candidates.size) {
                                        val font = candidates[index] as n1.n_2
                                        if (font.c() == lowerMatch) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Walks matching in order until a typeface is found. font.b() selects how each
                    // font loads: 0, 1 or 2. Any other code throws IllegalStateException.
                    val cache = adapter.a
                    val count = matching.size
                    var index = 0
                    var pendingFonts: MutableList<n1.n_2>? = null
                    while (true) {
                        val loaded: Pair<List<n1.n_2>?, Any?>
                        if (index < count) {
                            val font = matching[index]
                            val loadingStrategy = font.b()
                            if (loadingStrategy != 0) {
                                if (loadingStrategy == 1) {
                                    var typeface: Any? = null
                                    var cacheHit = false
                                    // Only the cache lookup holds the lock on cache.u: s_3 is
                                    // checked first, then t, with the same key. The loader runs
                                    // outside the lock.
                                    synchronized(cache.u as f6.b_2) {
                                        val key = n1.j_2(font)
                                        val cached = (cache.s_3 as g4.h0_2).g(key) as n1.i_2?
                                            ?: (cache.t as s.L_2).g(key) as n1.i_2?
                                        if (cached != null) {
                                            typeface = cached.a
                                            cacheHit = true
                                        }
                                    }
                                    if (!cacheHit) {
                                        typeface = try {
                                            loader.g(font)
                                        } catch (e: Throwable) {
                                            null
                                        }
                                        U4.m_2.O(cache, font, loader, typeface)
                                    }
                                    if (typeface == null) {
                                        index++
                                        continue
                                    }
                                    // The first usable font ends the scan. Any fonts queued
                                    // earlier in pendingFonts travel with its typeface.
                                    loaded = Pair(pendingFonts, ae.S0_2.e(request.d, typeface, font, request.b, request.c))
                                } else {
                                    if (loadingStrategy != 2) {
                                        throw IllegalStateException("Unknown font type $font")
                                    }
                                    val key = n1.j_2(font)
                                    val cached: n1.i_2?
                                    synchronized(cache.u as f6.b_2) {
                                        cached = (cache.s_3 as g4.h0_2).g(key) as n1.i_2?
                                            ?: (cache.t as s.L_2).g(key) as n1.i_2?
                                    }
                                    // An uncached code-2 font is queued instead of loaded, and the
                                    // scan moves on so a later font can supply the typeface for
                                    // now.
                                    if (cached == null) {
                                        if (pendingFonts == null) {
                                            pendingFonts = mutableListOf(font)
                                        } else {
                                            pendingFonts.add(font)
                                        }
                                        index++
                                        continue
                                    }
                                    val typeface = cached.a
                                    // A cached entry whose typeface is null is skipped without
                                    // being queued.
                                    if (typeface == null) {
                                        index++
                                        continue
                                    }
                                    loaded = Pair(pendingFonts, ae.S0_2.e(request.d, typeface, font, request.b, request.c))
                                }
                            } else {
                                var typeface: Any? = null
                                var cacheHit = false
                                synchronized(cache.u as f6.b_2) {
                                    val key = n1.j_2(font)
                                    val cached = (cache.s_3 as g4.h0_2).g(key) as n1.i_2?
                                        ?: (cache.t as s.L_2).g(key) as n1.i_2?
                                    if (cached != null) {
                                        typeface = cached.a
                                        cacheHit = true
                                    }
                                }
                                if (!cacheHit) {
                                    typeface = try {
                                        loader.g(font)
                                    } catch (e: Exception) {
                                        // Code 0 never skips a font. A loader Exception is
                                        // replaced by createDefault's typeface, which is then
                                        // passed to U4.m_2.O like a loaded one. A null typeface
                                        // also falls back to createDefault.
                                        createDefault.invoke(request)
                                    }
                                    U4.m_2.O(cache, font, loader, typeface)
                                }
                                val blockingTypeface = typeface ?: createDefault.invoke(request)
                                loaded = Pair(pendingFonts, ae.S0_2.e(request.d, blockingTypeface, font, request.b, request.c))
                            }
                        } else {
                            // Past the end of matching, createDefault supplies the typeface,
                            // together with any async fonts already queued.
                            loaded = Pair(pendingFonts, createDefault.invoke(request))
                        }
                        val pending = loaded.first
                        val resolvedTypeface = loaded.second
                        // With no queued fonts, the result is final, and n1.N_2 carries the
                        // typeface with true.
                        if (pending == null) {
                            result = n1.N_2(resolvedTypeface, true)
                            break
                        }
                        // Some fonts still load asynchronously; start them and report the current typeface
                        val asyncState = n1.h_2(pending, resolvedTypeface, request, adapter.a, onAsyncCompletion, loader)
                        // The loader coroutine starts undispatched on adapter.b. Meanwhile n1.M_2
                        // reports asyncState, which holds the typeface found so far and
                        // onAsyncCompletion.
                        adapter.b.launch(start = CoroutineStart.UNDISPATCHED, block = n1.t_2(asyncState, null))
                        result = n1.M_2(asyncState)
                        break
                    }
                }
                // result is still null only when the family is not an n1.s_2. In that case the
                // platform provider decides.
                if (result == null) {
                    val platformResolver = resolver.e
                    val fallbackFamily = request.a
                    val typefaceProvider = platformResolver.s as n1.G_2
                    val fallbackStyle = request.c
                    val fallbackWeight = request.b
                    val fallbackResult: n1.N_2?
                    if (fallbackFamily != null && fallbackFamily !is n1.l) {
                        if (fallbackFamily !is n1.D_2) {
                            fallbackResult = null
                        } else {
                            fallbackResult = n1.N_2(typefaceProvider.m(fallbackFamily, fallbackWeight, fallbackStyle), true)
                        }
                    } else {
                        fallbackResult = n1.N_2(typefaceProvider.b(fallbackWeight, fallbackStyle), true)
                    }
                    if (fallbackResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = fallbackResult
                }
                result
            }
        }
    }
}

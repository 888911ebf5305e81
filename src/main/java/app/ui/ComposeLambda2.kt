/*
 * Packs nine unrelated three-argument bodies into one Function3, chosen by caseIndex. The fields
 * first and second carry whatever each body needs, and p1 to p3 are cast to that body's argument
 * types, so a mismatched type throws ClassCastException. Cases 0 to 5 take a composer as p2 and an
 * int as p3. Cases 0, 4 and 5 cache values: a value read by L() is compared with the k0.l.a
 * sentinel and, when equal or when a tracked input changed, is rebuilt and stored with i0. Case 6
 * extends builder.u or passes query values from a named argument map, case 7 clears a field on
 * first and calls b(null), and the remaining case sets a typeface span over a text range.
 */
package app.ui

import G.B_2
import G.E_2
import G.I0_2
import G.L0_2
import G.O0_2
import O.r0_2
import O.v0_2
import S0.I_2
import Z.d0_2
import Z.e0_2
import android.graphics.Typeface
import android.support.v4.media.session.u_2
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import ui.layout.k0_2
import ui.layout.t2_2
import app.serialization.F_2
import app.serialization.N_2
import k0.a0_2
import k0.e1_2
import k0.r_2
import k0.s_2
import n1.q_2
import u.z_2
import app.consent3.w_2
import y0.p_2

/**
 * Several merged lambda bodies; [caseIndex] selects which one [invoke] runs.
 */
class ComposeLambda2(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the case 5 variant, where first is applied to the cached provider and second supplies
     * the initial target state.
     */
    constructor(second: Function0<*>, first: Function1<*, *>) : this(5, first, second)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                p1 as E_2
                val composer = p2 as k0.m_2
                val changed = p3 as Int
                // flag is false only when the 0x11 bits of changed equal 0x10: changed 0x10 gives
                // false, while 0x11 or 0x01 gives true. flag and bit 0 go to O, and a false result
                // leads to R() instead of the body.
                val flag = (changed and 0x11) != 16
                val composerImpl = composer as r_2
                if (composerImpl.O(changed and 1, flag)) {
                    var list = composerImpl.L()
                    // The content holder is built and stored with i0 only when L() returns the
                    // sentinel; otherwise the stored holder is reused.
                    if (list === k0.l.a) {
                        list = h_2()
                        composerImpl.i0(list)
                    }
                    val content = list as h_2
                    // Because the same holder is reused, its list is emptied before first refills
                    // it, so entries from an earlier call are not kept alongside new ones.
                    content.a.clear()
                    (first as Function1<Any?, Any?>)(content)
                    content.a(second as d_2, composerImpl, 0)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            1 -> {
                p1 as z_2
                val composer = p2 as k0.m_2
                p3 as Int
                val paddedModifier = G.d_2.D(y0.m_2.b, 0f, 16f, 0f, 0f, 13)
                val measurePolicy = B_2.a(G.k.g(8f), y0.c_2.D, composer, 6)
                val composerImpl = composer as r_2
                val keyHash = java.lang.Long.hashCode(composerImpl.T)
                val localMap = composerImpl.l()
                val composed = y0.a_2.c(composer, paddedModifier)
                val nodeFactory = Y0.g_2.b
                composerImpl.b0()
                // S selects between k(nodeFactory) and l0(); either way, the measure policy, local
                // map and modifier are then set in this fixed order.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                s_2.F(Y0.g_2.f, measurePolicy, composer)
                s_2.F(Y0.g_2.e, localMap, composer)
                val setCompositeKeyHash = Y0.g_2.g
                // keyHash folds the 64-bit T into an int, and Zd.a_2.r runs only when S is set or
                // the value from L() differs from it.
                if (composerImpl.S || composerImpl.L() != keyHash) {
                    Zd.a_2.r(keyHash, composerImpl, keyHash, setCompositeKeyHash)
                }
                s_2.F(Y0.g_2.d, composed, composer)
                // In every branch of this class, X is matched by p(false) and b0 by p(true); here
                // p(false) follows the loop and p(true) comes last.
                composerImpl.X(-1391111769)
                // Makes one Gd.b_2.e call per entry in first.h, passing second plus the entry's a
                // and b; an empty list makes no calls between the group calls.
                for (entry in (first as wd.r_2).h as List<ud.E_2>) {
                    val heading = entry.a
                    Gd.b_2.e(second as j0.b_2, heading, entry.b, composer, 0)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                return Unit
            }
            2 -> {
                p1 as L0_2
                val composer = p2 as k0.m_2
                val changed = p3 as Int
                val flag = (changed and 0x11) != 16
                val composerImpl = composer as r_2
                if (composerImpl.O(changed and 1, flag)) {
                    // Passes first upper-cased, so "abc" becomes "ABC", to t2_2.b together with
                    // second.a.f.
                    t2_2.b((first as String).uppercase(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 1, 0, (second as Fd.g_2).a.f, composerImpl, 0, 24576, 114686)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            3 -> {
                p1 as L0_2
                val composer = p2 as k0.m_2
                val changed = p3 as Int
                val flag = (changed and 0x11) != 16
                val composerImpl = composer as r_2

                if (composerImpl.O(changed and 1, flag)) {
                    val vertical = y0.c_2.B
                    val modifier = y0.m_2.b

                    val rowPolicy = I0_2.a(G.k.a, vertical, composerImpl, 48)
                    val keyHash = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    val composed = y0.a_2.c(composerImpl, modifier)
                    val nodeFactory = Y0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    // Same order as case 1: node created or l0(), then policy, local map, key hash
                    // check and modifier, before any child calls.
                    s_2.F(Y0.g_2.f, rowPolicy, composerImpl)
                    s_2.F(Y0.g_2.e, localMap, composerImpl)
                    val setCompositeKeyHash = Y0.g_2.g
                    if (composerImpl.S || composerImpl.L() != keyHash) {
                        Zd.a_2.r(keyHash, composerImpl, keyHash, setCompositeKeyHash)
                    }
                    s_2.F(Y0.g_2.d, composed, composerImpl)
                    val iconModifier = O0_2.h(modifier, 16f)
                    k0_2.a(Vc.o_2.b(Nd.b_2.b.value as Vc.f_2, composerImpl), "öppna hemsida", iconModifier, 0L, composerImpl, 0x1B0, 0x8)
                    G.d_2.g(composerImpl, O0_2.l(modifier, 4f))
                    // Runs after the k0_2.a call and the G.d_2.g call with a width-4f modifier,
                    // all before the p(true) that matches b0().
                    t2_2.b((first as w_2).a, null, 0L, 0L, null, null, 0L, u1.l.c, null, 0L, 0, false, 0, 0, second as N_2, composerImpl, 805306368, 0, 130558)

                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            4 -> {
                p1 as p_2
                val composer = p2 as k0.m_2
                p3 as Int
                val composerImpl = composer as r_2
                // Four cached values are read in this order: scope, state, effect and handler.
                // Scope and state are built once, the effect is rebuilt when source changes, and
                // the handler when scope, source or callbackState changes.
                composerImpl.X(-102778667)
                val empty = k0.l.a
                var scopeValue = composerImpl.L()
                if (scopeValue === empty) {
                    scopeValue = s_2.p(composerImpl)
                    composerImpl.i0(scopeValue)
                }
                val scope = scopeValue as dc.B_2
                var stateValue = composerImpl.L()
                if (stateValue === empty) {
                    stateValue = s_2.y(null)
                    composerImpl.i0(stateValue)
                }
                val state = stateValue as a0_2
                val callbackState = s_2.D(first as Function1<*, *>, composerImpl)
                val source = second as E.l
                val sourceChanged = composerImpl.f(source)
                var effect = composerImpl.L()
                if (sourceChanged || effect === empty) {
                    effect = r0_2(0, state, source)
                    composerImpl.i0(effect)
                }
                s_2.c(source, effect as Function1<Any?, Any?>, composerImpl)
                val modifier = y0.m_2.b
                // Uses or rather than ||, so h and both f calls run every time, even when an
                // earlier one already reports a change.
                val changed = composerImpl.h(scope) or composerImpl.f(source) or composerImpl.f(callbackState)
                var handler = composerImpl.L()
                if (changed || handler === empty) {
                    handler = v0_2(scope, state, source, callbackState)
                    composerImpl.i0(handler)
                }
                // Unlike the composing cases, this returns the modifier built from y0.m_2.b,
                // source and the cached handler instead of Unit.
                val result = I_2.a(modifier, source, handler as PointerInputEventHandler)
                composerImpl.p(false)
                return result
            }
            5 -> {
                p1 as p_2
                val composer = p2 as k0.m_2
                p3 as Int
                val composerImpl = composer as r_2
                composerImpl.X(759876635)
                val empty = k0.l.a
                var targetValue = composerImpl.L()
                if (targetValue === empty) {
                    // targetState is created once from second and never rebuilt, since only the
                    // sentinel check guards it.
                    targetValue = s_2.r(second as Function0<*>)
                    composerImpl.i0(targetValue)
                }
                val targetState = targetValue as e1_2
                var animatableValue = composerImpl.L()
                if (animatableValue === empty) {
                    // The animatable starts from the a field of targetState.value, wrapped again
                    // in E0.a_2, with e0_2.b as spec and e0_2.c wrapped as the threshold.
                    val initial = (targetState.value as E0.a_2).a
                    val initialOffset = E0.a_2(initial)
                    val spec = e0_2.b
                    val threshold = e0_2.c
                    val visibilityThreshold = E0.a_2(threshold)
                    animatableValue = v.c_2(initialOffset, spec, visibilityThreshold, 8)
                    composerImpl.i0(animatableValue)
                }
                val animatable = animatableValue as v.c_2
                val key = Unit
                val animatableChanged = composerImpl.h(animatable)
                var effect = composerImpl.L()
                // The effect is rebuilt when h reports that animatable changed, then handed to
                // s_2.f keyed by Unit.
                if (animatableChanged || effect === empty) {
                    effect = d0_2(targetState, animatable, null)
                    composerImpl.i0(effect)
                }
                s_2.f(effect as Function2<Any?, Any?, Any?>, key, composerImpl)
                val animationState = animatable.c
                val stateChanged = composerImpl.f(animationState)
                var provider = composerImpl.L()
                // The provider is rebuilt only when animatable.c changes, as f reports.
                if (stateChanged || provider === empty) {
                    provider = Z.a0_2(0, animationState)
                    composerImpl.i0(provider)
                }
                // first receives the cached provider, and its return value, cast to p_2, is the
                // result.
                val result = (first as Function1<Any?, Any?>).invoke(provider as Function0<*>) as p_2
                composerImpl.p(false)
                return result
            }
            6 -> {
                val index = p1 as Int
                val argumentName = p2 as String
                val navType = p3 as Y3.I_2
                // The !! throws when argumentName has no entry in first, and the entry must be a
                // List.
                val values = (first as Map<*, *>)[argumentName]!! as List<*>
                val builder = second as b9.s_2
                // The argument counts as PATH only when navType is not a Y3.e_2 and
                // descriptor.j(index) is false; otherwise it is QUERY.
                val isPath = navType !is Y3.e_2 && !(builder.t as qc.a_2).descriptor.j(index)
                when (if (isPath) c4.f_2.PATH else c4.f_2.QUERY) {
                    c4.f_2.PATH -> {
                        // PATH takes exactly one value: u "detail" with value "7" becomes
                        // "detail/7", while zero or two values throw IllegalArgumentException.
                        if (values.size == 1) {
                            val value = pa.o_2.E(values) as String
                            builder.u = "${builder.u}/$value"
                        } else {
                            throw IllegalArgumentException("Expected one value for argument $argumentName, found ${values.size}values instead.")
                        }
                    }
                    c4.f_2.QUERY -> {
                        // Each value is passed to builder.i under the same name, so two values
                        // mean two calls and an empty list means none.
                        for (value in values as List<String>) {
                            builder.i(argumentName, value)
                        }
                    }
                }
                return Unit
            }
            7 -> {
                p1 as Throwable
                p2 as Unit
                p3 as ta.i_2
                // Sets the field that ownerUpdater targets on first to null before calling
                // b(null); second and p1 to p3 are only cast and not otherwise used.
                val ownerUpdater = lc.c_2.y
                second as lc.b_2
                val mutex = first as lc.c_2
                ownerUpdater.set(mutex, null)
                mutex.b(null)
                return Unit
            }
            else -> {
                val spanStyle = p1 as F_2
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.f
                // Missing parts of spanStyle fall back: weight to n1.B_2.y, the style value to 0
                // and the synthesis value to 65535.
                val weight = spanStyle.c ?: n1.B_2.y
                val fontStyle = spanStyle.d
                val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                val fontSynthesis = spanStyle.e
                val fontSynthesisValue = if (fontSynthesis != null) fontSynthesis.a else 65535
                val paragraph = (second as I.j_2).s as r1.c_2
                val resolved = (paragraph.v as q_2).b(fontFamily, weight, fontStyleValue, fontSynthesisValue)
                // When the resolved value is not an n1.N_2, it is wrapped with the previous
                // paragraph.A in a u_2 that replaces A, so successive calls chain, and the
                // typeface is read from that u_2. Otherwise it comes straight from resolved.r.
                val typeface = if (resolved !is n1.N_2) {
                    val previous = paragraph.A
                    val tracker = u_2(resolved, previous)
                    paragraph.A = tracker
                    tracker.u as Typeface
                } else {
                    resolved.r as Typeface
                }
                // Each call adds one span built from the typeface over the range start to end of
                // first.
                val span = m1.b_2(1, typeface)
                (first as Spannable).setSpan(span, start, end, 33)
                return Unit
            }
        }
    }
}

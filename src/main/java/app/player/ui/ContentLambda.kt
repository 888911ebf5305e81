/*
 * Builds a two-argument function object whose body is chosen by caseIndex. Every branch casts p1
 * to k0.m_2 and p2 to a number, then tests the low bits of p2. When the test passes, most branches
 * run the same sequence of calls on the k0.r_2 object: they compute a measure policy, a hash and a
 * modifier, open through b0, set those values through k0.s_2, invoke content, and close with
 * p(true). Otherwise they call imp.R() and return Unit without invoking content. Case 4 nests a
 * new instance with caseIndex 3.
 */
package app.player.ui

import G.O0_2
import G.c0_2
import G.t0_2

/**
 * caseIndex is fixed at construction. Values 6 to 9 share one body, and any value outside 0 to 9,
 * including a negative one, takes the else body.
 */
class ContentLambda(@JvmField val content: s0.c_2, @JvmField val caseIndex: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These are read for every case. Only cases 0 and 5 use scopeInstance, and only cases 1,
        // 5, 6 to 9 and the else body use modifier.
        val scopeInstance = G.F_2.a
        val modifier = y0.m_2.b
        val unit = Unit
        val content = this.content
        when (caseIndex) {
            0 -> {
                val composer = p1 as k0.m_2
                // Case 0 returns early only when the low two bits of p2 equal 2 and imp.A() is
                // true. For example, p2 = 6 gives 6 and 3 = 2, so A() is checked, while p2 = 3
                // gives 3 and always goes on to build.
                if (((p2 as Number).toInt() and 3) == 2) {
                    val imp = composer as k0.r_2
                    if (imp.A()) {
                        imp.R()
                        return unit
                    }
                }
                // Unlike the other cases, case 0 has no imp.O gate, and its modifier comes from
                // A.K_2.t(composer) passed with true.
                val override = A.K_2.u(O0_2.a, A.K_2.t(composer), true)
                val vertMeasurePolicy = G.B_2.a(G.k.c, y0.c_2.D, composer, 0)
                val imp = composer as k0.r_2
                // Long.hashCode folds the long T into an int by XORing its high and low halves.
                // For example, T = (1 shl 32) or 5 gives 1 xor 5 = 4.
                val stateHash = java.lang.Long.hashCode(imp.T)
                val scope = imp.l()
                val mods = y0.a_2.c(composer, override)
                val nodeFactory = Y0.g_2.b
                imp.b0()
                // The S flag picks either k(nodeFactory) or l0(). Both paths then run the same
                // setter calls, which must come after b0 and before content is invoked.
                if (imp.S) {
                    imp.k(nodeFactory)
                } else {
                    imp.l0()
                }
                k0.s_2.F(Y0.g_2.f, vertMeasurePolicy, composer)
                k0.s_2.F(Y0.g_2.e, scope, composer)
                // Case 0 passes the hash through k0.s_2.v every time. The other building cases
                // forward it only when S is set or L() differs from it.
                k0.s_2.v(composer, stateHash, Y0.g_2.g)
                k0.s_2.B(composer, Y0.g_2.h)
                k0.s_2.F(Y0.g_2.d, mods, composer)
                // Case 0 invokes content with three arguments (scopeInstance, composer, 6). The
                // cases 1 to 3, 6 to 9 and else use the two-argument form with 0.
                content.invoke(scopeInstance, composer, 6)
                // p(true) must come after content so that whatever content emits falls between b0
                // and this call.
                imp.p(true)
                return unit
            }

            1 -> {
                val composer = p1 as k0.m_2
                val bits = (p2 as Number).toInt()
                // state is false only when the low two bits equal 2, and bit is the lowest bit. p2
                // = 2 gives state false and bit 0, while p2 = 1 gives state true and bit 1. Both
                // go to imp.O, which decides between building and imp.R().
                val state = (bits and 3) != 2
                val bit = bits and 1
                val imp = composer as k0.r_2
                if (imp.O(bit, state)) {
                    // Case 1 starts from modifier and f0.g_2.f, then chains c0_2(y0.c_2.D) onto it
                    // through j.
                    val section = G.d_2.y(modifier, f0.g_2.f)
                    val centered = y0.c_2.D
                    val mod_2 = section.j(c0_2(centered))
                    val vertMeasurePolicy = G.s_2.d(y0.c_2.r, false)
                    val stateHash = java.lang.Long.hashCode(imp.T)
                    val scope = imp.l()
                    val mods = y0.a_2.c(imp, mod_2)
                    val nodeFactory = Y0.g_2.b
                    imp.b0()
                    if (imp.S) {
                        imp.k(nodeFactory)
                    } else {
                        imp.l0()
                    }
                    k0.s_2.F(Y0.g_2.f, vertMeasurePolicy, imp)
                    k0.s_2.F(Y0.g_2.e, scope, imp)
                    val keyHashSetter = Y0.g_2.g
                    // The hash step is skipped only when S is false and L() already equals
                    // stateHash, so an unchanged hash is not written again.
                    if (imp.S || stateHash != imp.L()) {
                        Zd.a_2.r(stateHash, imp, stateHash, keyHashSetter)
                    }
                    k0.s_2.F(Y0.g_2.d, mods, imp)
                    content.invoke(imp, 0)
                    imp.p(true)
                } else {
                    // When imp.O returns false, the branch calls only R(). No node is created and
                    // content is not invoked.
                    imp.R()
                }
                return unit
            }

            2 -> {
                val composer = p1 as k0.m_2
                val bits = (p2 as Number).toInt()
                val state = (bits and 3) != 2
                val bit = bits and 1
                val imp = composer as k0.r_2
                if (imp.O(bit, state)) {
                    if (!(1.0f > 0.0)) {
                        H.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Case 2 matches case 1 except that the chain starts from t0_2(1.0f, false)
                    // instead of modifier and uses f0.g_2.g instead of f.
                    val section = G.d_2.y(t0_2(1.0f, false), f0.g_2.g)
                    val centered = y0.c_2.D
                    val mod_2 = section.j(c0_2(centered))
                    val vertMeasurePolicy = G.s_2.d(y0.c_2.r, false)
                    val stateHash = java.lang.Long.hashCode(imp.T)
                    val scope = imp.l()
                    val mods = y0.a_2.c(imp, mod_2)
                    val nodeFactory = Y0.g_2.b
                    imp.b0()
                    if (imp.S) {
                        imp.k(nodeFactory)
                    } else {
                        imp.l0()
                    }
                    k0.s_2.F(Y0.g_2.f, vertMeasurePolicy, imp)
                    k0.s_2.F(Y0.g_2.e, scope, imp)
                    val keyHashSetter = Y0.g_2.g
                    if (imp.S || stateHash != imp.L()) {
                        Zd.a_2.r(stateHash, imp, stateHash, keyHashSetter)
                    }
                    k0.s_2.F(Y0.g_2.d, mods, imp)
                    content.invoke(imp, 0)
                    imp.p(true)
                } else {
                    imp.R()
                }
                return unit
            }

            3 -> {
                val composer = p1 as k0.m_2
                val bits = (p2 as Number).toInt()
                val state = (bits and 3) != 2
                val bit = bits and 1
                val imp = composer as k0.r_2
                if (imp.O(bit, state)) {
                    // empty replaceable group before the content is emitted
                    imp.X(-1102039173)
                    // X and p(false) are called back to back, and content runs after them, outside
                    // that pair. Case 3 creates no node of its own.
                    imp.p(false)
                    content.invoke(imp, 0)
                } else {
                    imp.R()
                }
                return unit
            }

            4 -> {
                val composer = p1 as k0.m_2
                val bits = (p2 as Number).toInt()
                val state = (bits and 3) != 2
                val bit = bits and 1
                val imp = composer as k0.r_2
                if (imp.O(bit, state)) {
                    val baseSize = f0.g_2.a
                    // Case 4 wraps a new ContentLambda with caseIndex 3 through s0.h_2.c and hands
                    // it to f0.g_2.b, so case 3's body runs inside that call with the same
                    // content.
                    f0.g_2.b(s0.h_2.c(-459506658, ContentLambda(content, 3), imp), imp, 438)
                } else {
                    imp.R()
                }
                return unit
            }

            5 -> {
                val composer = p1 as k0.m_2
                val bits = (p2 as Number).toInt()
                val state = (3 and bits) != 2
                val bit = bits and 1
                val imp = composer as k0.r_2
                if (imp.O(bit, state)) {
                    // Case 5 uses the same measure policy and three-argument content call as case
                    // 0. It adds the imp.O gate and the guarded hash step, and passes the plain
                    // modifier.
                    val vertMeasurePolicy = G.B_2.a(G.k.c, y0.c_2.D, imp, 0)
                    val stateHash = java.lang.Long.hashCode(imp.T)
                    val scope = imp.l()
                    val mods = y0.a_2.c(imp, modifier)
                    val nodeFactory = Y0.g_2.b
                    imp.b0()
                    if (imp.S) {
                        imp.k(nodeFactory)
                    } else {
                        imp.l0()
                    }
                    k0.s_2.F(Y0.g_2.f, vertMeasurePolicy, imp)
                    k0.s_2.F(Y0.g_2.e, scope, imp)
                    val keyHashSetter = Y0.g_2.g
                    if (imp.S || stateHash != imp.L()) {
                        Zd.a_2.r(stateHash, imp, stateHash, keyHashSetter)
                    }
                    k0.s_2.F(Y0.g_2.d, mods, imp)
                    content.invoke(scopeInstance, imp, 6)
                    imp.p(true)
                } else {
                    imp.R()
                }
                return unit
            }

            // These four indices run an identical body. They apply the bare modifier with
            // G.s_2.d(y0.c_2.r, false) and make the two-argument content call.
            6, 7, 8, 9 -> {
                val composer = p1 as k0.m_2
                val bits = (p2 as Number).toInt()
                val state = (bits and 3) != 2
                val bit = bits and 1
                val imp = composer as k0.r_2
                if (imp.O(bit, state)) {
                    val vertMeasurePolicy = G.s_2.d(y0.c_2.r, false)
                    val stateHash = java.lang.Long.hashCode(imp.T)
                    val scope = imp.l()
                    val mods = y0.a_2.c(imp, modifier)
                    val nodeFactory = Y0.g_2.b
                    imp.b0()
                    if (imp.S) {
                        imp.k(nodeFactory)
                    } else {
                        imp.l0()
                    }
                    k0.s_2.F(Y0.g_2.f, vertMeasurePolicy, imp)
                    k0.s_2.F(Y0.g_2.e, scope, imp)
                    val keyHashSetter = Y0.g_2.g
                    if (imp.S || stateHash != imp.L()) {
                        Zd.a_2.r(stateHash, imp, stateHash, keyHashSetter)
                    }
                    k0.s_2.F(Y0.g_2.d, mods, imp)
                    content.invoke(imp, 0)
                    imp.p(true)
                } else {
                    imp.R()
                }
                return unit
            }

            else -> {
                val composer = p1 as k0.m_2
                val bits = (p2 as Number).toInt()
                val state = (bits and 3) != 2
                val bit = bits and 1
                val imp = composer as k0.r_2
                if (imp.O(bit, state)) {
                    // The else body tags modifier with "Container" through W0.A_2.m, and it is the
                    // only case that passes true to G.s_2.d.
                    val mod_1 = W0.A_2.m(modifier, "Container")
                    val vertMeasurePolicy = G.s_2.d(y0.c_2.r, true)
                    val stateHash = java.lang.Long.hashCode(imp.T)
                    val scope = imp.l()
                    val mods = y0.a_2.c(imp, mod_1)
                    val nodeFactory = Y0.g_2.b
                    imp.b0()
                    if (imp.S) {
                        imp.k(nodeFactory)
                    } else {
                        imp.l0()
                    }
                    k0.s_2.F(Y0.g_2.f, vertMeasurePolicy, imp)
                    k0.s_2.F(Y0.g_2.e, scope, imp)
                    val keyHashSetter = Y0.g_2.g
                    if (imp.S || stateHash != imp.L()) {
                        Zd.a_2.r(stateHash, imp, stateHash, keyHashSetter)
                    }
                    k0.s_2.F(Y0.g_2.d, mods, imp)
                    content.invoke(imp, 0)
                    imp.p(true)
                } else {
                    imp.R()
                }
                return unit
            }
        }
    }
}

/*
 * Packs several two-argument callbacks into one class. The kind, fixed at construction, picks a
 * branch, and target and argument are captured values cast inside that branch, while p1 and p2
 * arrive with each call. Branches 1, 3, 4 and the default read p1 as a composer object and p2 as
 * an int flag word. Every branch returns C_2.a, whatever work it did.
 */
package app.tasks

import A0.i_2

import Ac.P_2

import Cc.r_2

import Ea.n_2

import L0.L_2

import S0.u_2

import W0.I_2

import Y0.K_2
import Y0.d0_2
import Y0.g0_2
import Y0.r0_2

import Z0.K0_2
import Z0.v_2

import a5.l

import app.ui3.R0_2

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import g1.s_2

import k0.t_2

import kotlin.jvm.internal.Lambda

import oa.C_2

import y0.p_2

/**
 * A kind and target that do not match fail with ClassCastException only when invoke runs, not at
 * construction.
 */
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Kind 6 has no branch of its own, so it runs the default branch, which passes view and
     * content to AndroidCompositionLocals_androidKt.a.
     */
    constructor(view: v_2, content: s0.c_2, changed: Int) : this(6, view, content)

    constructor(text: String, modifier: p_2, state: P_2, options: l, changed: Int) : this(1, text, modifier)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                val item = p2 as s_2
                // An item whose g is accepted by target's b.b is skipped. Otherwise manager.j gets
                // the index and item, and then manager.y is signalled with C_2.a, so both steps
                // happen or neither does.
                if (!(target as K0_2).b.b(item.g)) {
                    val manager = argument as i_2
                    manager.j(index, item)
                    manager.y.i(C_2.a)
                }

                return C_2.a
            }
            1 -> {
                val composer = p1 as k0.m_2
                (p2 as Number).toInt()
                // p2 is only cast, and the fixed value from k0.s_2.I(433) is what reaches
                // ae.g_2.b.
                val changed = k0.s_2.I(433)
                ae.g_2.b(target as String, argument as p_2, composer, changed)
                return C_2.a
            }
            2 -> {
                val state = p1 as u_2
                val zoom = (p2 as Number).toFloat()
                val event = argument as u_2

                // The factor is 1 + zoom × 0.004, passed to R0_2.e together with 0.1 and 2.0; for
                // example, zoom 50 gives 1.2 and zoom -100 gives 0.6 before R0_2.e.
                val scale = R0_2.e(zoom * 0.004f + 1.0f, 0.1f, 2.0f)
                val position = event.c

                with(target as r_2) {
                    invoke(
                        Cc.f_2(scale, position)
                    )
                }

                state.a()
                return C_2.a
            }
            3 -> {
                val i1 = (p2 as Number).toInt()
                val i = p1 as k0.r_2
                // The low two bits of p2 decide through O whether the body runs. Flags 2 give bit
                // 0 = 0 and (2 and 3) != 2 false, while flags 3 give 1 and true. When O declines,
                // R is called instead.
                if (i.O(i1 and 1, (i1 and 3) != 2)) {
                    L0.b_2.c(
                        target as L_2,
                        argument as Map<*, *>,
                        i,
                        0
                    )
                } else {
                    i.R()
                }

                return C_2.a
            }
            4 -> {
                val i = (p2 as Number).toInt()
                val composer = p1 as k0.r_2

                if (composer.O(i and 1, (i and 3) != 2)) {
                    val value = (target as I_2).g.value as Boolean
                    val visible: Boolean = value

                    composer.a0(value)
                    val changed = composer.g(visible)
                    if (visible) {
                        (argument as n_2).invoke(composer, 0)
                    } else {
                        if (composer.l_2 != 0) {
                            t_2.a("No nodes can be emitted before calling deactivateToEndGroup")
                        }
                        // Nothing more is done while S is set. Otherwise an unchanged result from
                        // g calls Q, and a changed one records l0.i_2.d on the change list, hands
                        // the reader's g..h range to k0.s_2.j, and then calls t on the reader.
                        if (!composer.S) {
                            if (!changed) {
                                composer.Q()
                            } else {
                                val reader = composer.G
                                val groupStart = reader.g
                                val groupEnd = reader.h
                                val changeListWriter = composer.M
                                changeListWriter.e(false)
                                val changeList = changeListWriter.b
                                changeList.b.l(l0.i_2.d)
                                k0.s_2.j(composer.s_3, groupStart, groupEnd)
                                composer.G.t()
                            }
                        }
                    }
                    // y and z are cleared together, and only once the reader position i reaches z.
                    // p(false) then runs on both the visible and the hidden path.
                    if (composer.y && composer.G.i == composer.z) {
                        composer.z = -1
                        composer.y = false
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }

                return C_2.a
            }
            5 -> {
                val coordinates = p1 as F0.s_2
                val layer = p2 as I0.b_2

                with(target as g0_2) {
                    // Y and X are replaced, and the observer call is made, only when F.J() is
                    // true. Otherwise the inputs are dropped and b0_2 becomes true, so b0_2 shows
                    // whether the last call was skipped.
                    if (this.F.J()) {
                        this.Y = coordinates
                        this.X = layer

                        val snapshotObserver: r0_2 = (K_2.a(this.F) as v_2).snapshotObserver
                        snapshotObserver.a.d(
                            this,
                            Y0.d_2.u,
                            argument as d0_2
                        )

                        this.b0_2 = false
                    } else {
                        this.b0_2 = true
                    }
                }

                return C_2.a
            }
            else -> {
                val composer = p1 as k0.m_2
                (p2 as Number).toInt()
                val changed = k0.s_2.I(1)
                AndroidCompositionLocals_androidKt.a(
                    target as v_2,
                    argument as s0.c_2,
                    composer,
                    changed
                )

                return C_2.a
            }
        }
    }
}

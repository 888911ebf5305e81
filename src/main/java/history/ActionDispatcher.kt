/*
 * Routes many single-argument callbacks through one Function1 body, with the branch chosen by the
 * index fixed at construction. Each branch casts the argument to the type it expects, so a
 * mismatched argument throws ClassCastException. Most branches delegate and return the callee's
 * result; the rest run a database delete, update a node, call a function, or convert between
 * wrapper types, including packing two floats into one Long and back.
 */
package history

import a0.J0_2
import se.norsazo.player.CompositePlayer
import se.norsazo.player.`PlayerManager$playerEventListener$1`
import se.norsazo.player.PlayerManager
import se.norsazo.player.PlayerPool
import se.norsazo.player.SwipePlayerController
import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.formatByte
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.screen.configureFocusProperties
import se.norsazo.player.ui.screen.focusExitTarget
import se.norsazo.player.ui.screen.isNotHalfExpanded
import se.norsazo.player.ui.screen.passThroughIntForPlayer
import se.norsazo.player.ui.screen.passThroughIntForProgress
import v.F0_2
import v.k0_2
import v.n_2
import v.o_2
import v1.g_2

// One shared function body; [index] selects which callback or value conversion runs.
class ActionDispatcher(private val index: Int) : Function1<Any?, Any?> {
    /**
     * Branches without a return fall out of the when and reach the Unit at the end, so indices 0,
     * 18, 19 and 20 return Unit.
     */
    override fun invoke(it: Any?): Any? {
        when (index) {
            0 -> {
                val __db = it as r4.a_2
                val _stmt = __db.u0("DELETE FROM historyarticle")
                // The statement is closed in finally, so it is released even when the call on it
                // throws.
                try {
                    _stmt.j0()
                } finally {
                    _stmt.close()
                }
            }
            // Indices 1 through 17 only cast and hand the value on, so their result is whatever
            // the callee returns.
            1 -> return PlayerManager.releasePlayer(it as CompositePlayer)
            2 -> return PlayerManager.pausedState(it as PlayerState.Active)
            3 -> return PlayerManager.playingState(it as PlayerState.Active)
            4 -> return PlayerManager.pausePlayer(it as CompositePlayer)
            5 -> return PlayerManager.playPlayer(it as CompositePlayer)
            6 -> return PlayerManager.stopPlayer(it as CompositePlayer)
            7 -> return PlayerManager.mutePlayer(it as CompositePlayer)
            8 -> return `PlayerManager$playerEventListener$1`.seekToDefaultAndPrepare(it as CompositePlayer)
            9 -> return `PlayerManager$playerEventListener$1`.passPlayer(it as CompositePlayer)
            10 -> return PlayerPool.consumeController(it as SwipePlayerController)
            11 -> return SwipePlayerController.discardEvent(it as Event)
            12 -> return formatByte(it as Byte)
            13 -> return passThroughIntForProgress(it as Int)
            14 -> return passThroughIntForPlayer(it as Int)
            15 -> return isNotHalfExpanded(it as J0_2)
            16 -> return configureFocusProperties(it as D0.q_2)
            17 -> return focusExitTarget(it as D0.f_2)
            18 -> it as v.k
            19 -> {
                val node = it as k0_2
                // x is read before and after the call on F0_2, and the rest runs only when that
                // call changed it.
                val previous = node.x
                F0_2.b.value.d(node, F0_2.a, node.y)
                val current = node.x
                if (previous != current) {
                    val animation = node.F
                    if (animation != null) {
                        // With F present, V0 runs when F.a exceeds the new x; otherwise g takes
                        // the new x and, if b is null, h is derived from it. Example: e.a(0) of
                        // 0.25 and x of 400 pass 300.0 to Ga.a_2.h.
                        if (animation.a > current) {
                            node.V0()
                        } else {
                            animation.g = current
                            if (animation.b == null) {
                                animation.h = Ga.a_2.h((1.0 - animation.e.a(0)) * node.x)
                            }
                        }
                    } else if (current != 0L) {
                        // Reached only when F is null, and only for a nonzero new x.
                        node.Y0()
                    }
                }
            }
            20 -> {
                val VideoPlayerControllerTop: Function0<*> = it as Function0<*>
                VideoPlayerControllerTop.invoke()
            }
            21 -> return n_2(it as Float)
            22 -> return n_2((it as Int).toFloat())
            23 -> return (it as n_2).a.toInt()
            24 -> return n_2((it as v1.f_2).r)
            25 -> return v1.f_2((it as n_2).a)
            // The high 32 bits become the first float and the low 32 bits the second; toInt keeps
            // only the low half, so the sign fill from shr does not matter.
            26 -> return (it as g_2).let { o_2(Float.fromBits((it.a shr 32).toInt()), Float.fromBits((it.a and 4294967295L).toInt())) }
            // The mask stops a negative second float's bits from sign-extending over the high
            // half. Example: 1.0f and 2.0f pack to 0x3F80000040000000.
            27 -> return (it as o_2).let { g_2(((it.a.toRawBits().toLong()) shl 32) or (it.b.toRawBits().toLong() and 4294967295L)) }
            // Index 28 and the else branch repeat the same unpack and pack for E0.d_2; every index
            // above 28 lands in the pack branch.
            28 -> return (it as E0.d_2).let { o_2(Float.fromBits((it.a shr 32).toInt()), Float.fromBits((it.a and 4294967295L).toInt())) }
            else -> return (it as o_2).let { E0.d_2(((it.a.toRawBits().toLong()) shl 32) or (it.b.toRawBits().toLong() and 4294967295L)) }
        }
        return Unit
    }
}

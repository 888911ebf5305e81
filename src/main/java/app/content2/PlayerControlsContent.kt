/*
 * Draws the video controls as a lambda over a scope, a composer and a changed mask. It reads the
 * player state from the player manager and returns early unless playback has started without
 * error. Otherwise it emits a column node holding ProgressIndicators and a ButtonRow. The
 * ButtonRow gets one playback speed item per PlaybackSpeed entry.
 */
package app.content2

import app.settings.PlaybackSpeed
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.screen.ButtonRow
import se.norsazo.player.ui.screen.ModalScreen
import se.norsazo.player.ui.screen.ProgressIndicators
import se.norsazo.player.ui.viewmodel.VideoControllerViewModel
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity
import java.util.ArrayList

class PlayerControlsContent(
    private val activity: VideoActivity,
) : (G.w_2, k0.m_2, Int) -> Unit {

    override fun invoke(scope: G.w_2, composer: k0.m_2, changed: Int) {
        var dirty = changed
        // dirty takes 4 or 2 from composer.f(scope) only when bits 2 and 4 of changed are both
        // clear.
        if ((changed and 6) == 0) {
            dirty = changed or (if ((composer as k0.r_2).f(scope)) 4 else 2)
        }
        // For example, changed 18 leaves dirty at 18, and 18 and 0x13 is 18, so the body is
        // skipped whenever A() returns true.
        if ((dirty and 0x13) == 18 && (composer as k0.r_2).A()) {
            (composer as k0.r_2).R()
            return
        }

        val playerState: PlayerState = k0.s_2.n(activity.playerManager.playerState, composer).value
        // Nothing is drawn before playback starts or after an error.
        if (!playerState.hasStarted() || playerState.hasError) return

        // Column node holding the progress indicators and the button row
        val modifier = scope.a(G.O0_2.a, y0.c_2.y)
        val measurePolicy = G.B_2.a(G.k.c, y0.c_2.D, composer, 0)
        val composerImpl = composer as k0.r_2
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = y0.a_2.c(composer, modifier)
        val nodeFactory = Y0.g_2.b
        // The two child calls run between b0() here and p(true) on the last line, which puts them
        // inside the column node.
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        k0.s_2.F(Y0.g_2.f, measurePolicy, composer)
        k0.s_2.F(Y0.g_2.e, localMap, composer)
        k0.s_2.v(composer, compositeKeyHash, Y0.g_2.g)
        k0.s_2.B(composer, Y0.g_2.h)
        k0.s_2.F(Y0.g_2.d, materializedModifier, composer)

        ProgressIndicators(
            activity.playerManager,
            activity.viewModel,
            null,
            s0.h_2.c(-466882637, ProgressIndicatorsContent(activity, 0), composer),
            composer,
            VideoControllerViewModel.`$stable` shl 3 or 0xc00,
            4
        )

        val playerManager = activity.playerManager
        // Capacity matches the entry count because exactly one item is added per entry. Only the
        // 1.0f multiplier gets the extra label.
        val playbackSpeeds = ArrayList<ModalScreen.PlaybackSpeed.PlaybackSpeedItem>(PlaybackSpeed.entries.size)
        for (speed in PlaybackSpeed.entries) {
            val value = speed.multiplier
            val entry = if (value == 1.0f) {
                ModalScreen.PlaybackSpeed.PlaybackSpeedItem(value, "(Normal hastighet)")
            } else {
                ModalScreen.PlaybackSpeed.PlaybackSpeedItem(value)
            }
            playbackSpeeds.add(entry)
        }

        ButtonRow(
            playerManager,
            false,
            playbackSpeeds,
            activity.viewModel,
            composer,
            VideoControllerViewModel.`$stable` shl 9,
            2
        )
        composerImpl.p(true)
    }
}

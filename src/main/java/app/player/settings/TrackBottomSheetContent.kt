/*
 * Fills the track bottom sheet. It emits a layout node, remembers enter and exit transitions once,
 * and remembers a TrackNavGraph built from all eighteen constructor values. It then passes the
 * controller, the transitions and the graph builder to ae.f0_2.c. The same navController,
 * selection states and callbacks given here flow unchanged into every destination screen the graph
 * creates.
 */
package app.player.settings

import se.norsazo.player.common.model.tracks.Track

import app.settings.PlaybackSpeed

import app.colormap.ColorProvider

class TrackBottomSheetContent(
    val onDismiss: () -> Unit,
    val onTextSize: () -> Unit,
    val onAudioSelect: (Any?) -> Unit,
    val onSubtitleSelect: (Any?) -> Unit,
    val onSpeedSelect: (Any?) -> Unit,
    val onMainAction: (Any?) -> Unit,
    val navController: Y3.A_2,
    val audioTracks: List<*>,
    val subtitleTracks: List<*>,
    val audioSelection: k0.a0_2<String>,
    val subtitleSelection: k0.a0_2<String>,
    val speedPreset: PlaybackSpeed,
    val audioTrack: Track.AudioTrack?,
    val subtitleTrack: Track.SubtitleTrack?,
    val theme: ColorProvider,
    val preferences: PlaybackPreferencesViewModel,
    val isCompact: Boolean,
    val isTablet: Boolean
) : (G.E_2, k0.m_2, Int) -> Unit {
    override fun invoke(sheetScope: G.E_2, composer: k0.m_2, changed: Int) {
        // The body is skipped only when changed masked with 0x11 equals 16 (bit 0x10 set, bit 0x01
        // clear) and composerImpl.A() also returns true. In that case only R() runs and nothing
        // below is emitted.
        if ((changed and 0x11) == 16 && (composer as k0.r_2).A()) {
            (composer as k0.r_2).R()
        } else {
            val modifier = u.B_2.a(G.O0_2.a)
            val measurePolicy = G.s_2.d(y0.c_2.r, false)
            val composerImpl = composer as k0.r_2
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = y0.a_2.c(composer, modifier)
            val constructor = Y0.g_2.b
            composerImpl.b0()
            // When composerImpl.S is true the node is created from constructor; otherwise l0()
            // runs. Either way, the five setters below then apply the measure policy, local map,
            // hash and modifier.
            if (composerImpl.S) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            k0.s_2.F(Y0.g_2.f, measurePolicy, composer)
            k0.s_2.F(Y0.g_2.e, localMap, composer)
            k0.s_2.v(composer, compositeKeyHash, Y0.g_2.g)
            k0.s_2.B(composer, Y0.g_2.h)
            k0.s_2.F(Y0.g_2.d, materialized, composer)
            composerImpl.X(1849434622)
            var enter = composerImpl.L()
            val empty = k0.l.a
            // The enter transition has no inputs to compare, so it is built from v.I0_2(19) once,
            // while the slot is still empty, and reused on every later pass.
            if (enter === empty) {
                enter = v.I0_2(19)
                composerImpl.i0(enter)
            }
            val enterTransition = enter as Function1<*, *>
            // The exit value comes from K1.g_2.f with composerImpl, false and 1849434622. It is
            // built from v.I0_2(20) only if that result is the empty marker.
            var exit = K1.g_2.f(composerImpl, false, 1849434622)
            if (exit === empty) {
                exit = v.I0_2(20)
                composerImpl.i0(exit)
            }
            val exitTransition = exit as Function1<*, *>
            composerImpl.p(false)
            composerImpl.X(-1224400529)
            // The nav graph is rebuilt whenever any of its inputs changes
            val onDismiss = this.onDismiss
            val dismissChanged = composerImpl.f(onDismiss)
            val isCompact = this.isCompact
            val compactChanged = dismissChanged or composerImpl.g(isCompact)
            val isTablet = this.isTablet
            val tabletChanged = compactChanged or composerImpl.g(isTablet)
            val theme = this.theme
            val themeChanged = tabletChanged or composerImpl.h(theme)
            val audioTrack = this.audioTrack
            val audioTrackChanged = themeChanged or composerImpl.h(audioTrack)
            val subtitleTrack = this.subtitleTrack
            val subtitleTrackChanged = audioTrackChanged or composerImpl.h(subtitleTrack)
            val navController = this.navController
            val navControllerChanged = subtitleTrackChanged or composerImpl.h(navController)
            val preferences = this.preferences
            val preferencesChanged = navControllerChanged or composerImpl.h(preferences)
            val onTextSize = this.onTextSize
            val textSizeChanged = preferencesChanged or composerImpl.f(onTextSize)
            val audioSelection = this.audioSelection
            val audioSelectionChanged = textSizeChanged or composerImpl.f(audioSelection)
            val onAudioSelect = this.onAudioSelect
            val audioSelectChanged = audioSelectionChanged or composerImpl.f(onAudioSelect)
            val audioTracks = this.audioTracks
            val audioTracksChanged = audioSelectChanged or composerImpl.h(audioTracks)
            val subtitleSelection = this.subtitleSelection
            val subtitleSelectionChanged = audioTracksChanged or composerImpl.f(subtitleSelection)
            val onSubtitleSelect = this.onSubtitleSelect
            val subtitleSelectChanged = subtitleSelectionChanged or composerImpl.f(onSubtitleSelect)
            val subtitleTracks = this.subtitleTracks
            val subtitleTracksChanged = subtitleSelectChanged or composerImpl.h(subtitleTracks)
            val onSpeedSelect = this.onSpeedSelect
            val speedSelectChanged = subtitleTracksChanged or composerImpl.f(onSpeedSelect)
            val speedPreset = this.speedPreset
            // speedPreset is compared by its ordinal through d(), Booleans through g(), and other
            // values through f() or h(). The Boolean or evaluates both sides, so every check in
            // this chain runs on each pass even after an earlier one has returned true.
            val invalid = speedSelectChanged or composerImpl.d(speedPreset.ordinal) or composerImpl.f(onMainAction)
            var graph = composerImpl.L()
            if (invalid || graph === empty) {
                val navGraph = TrackNavGraph(onDismiss, onTextSize, onMainAction, onAudioSelect, onSubtitleSelect, onSpeedSelect, navController,
                        audioTracks, subtitleTracks, audioSelection, subtitleSelection, speedPreset, audioTrack, subtitleTrack, theme, preferences,
                        isCompact, isTablet)
                composerImpl.i0(navGraph)
                graph = navGraph
            }
            // The stored value is cast back to a one-argument function. TrackNavGraph is such a
            // function of Y3.y_2 and registers all destinations when called.
            val graphBuilder = graph as Function1<*, *>
            composerImpl.p(false)
            // The graph builder and both transitions go with navController to ae.f0_2.c, and null
            // fills the remaining optional arguments.
            ae.f0_2.c(navController, null, null, enterTransition, exitTransition, null, null, graphBuilder, composer, 1769472)
            composerImpl.p(true)
        }
    }
}

/*
 * Draws one row of a track list for the given index. Kind 0 draws audio rows and any other kind
 * draws subtitle rows, both with the same layout. Each row is a clickable horizontal layout
 * holding the track label in the primary text color, followed by a check icon when the track's
 * preference key equals selectedLabel, with a divider drawn below. The click lambda is remembered
 * per row and wraps onSelect and the row's track in AudioTrackClick or SubtitleTrackClick.
 */
package app.player.settings

import events.audioPreferenceKey
import events.textPreferenceKey

import se.norsazo.player.common.model.tracks.Track

import app.colormap.ColorProvider
import app.colormap.ColorRepository

class TrackItemContent(
    val tracks: List<*>,
    val onSelect: (Any?) -> Unit,
    val theme: ColorProvider,
    val selectedLabel: String?,
    val kind: Int
) : (I.c_2, Int, k0.m_2, Int) -> Unit {
    override fun invoke(itemScope: I.c_2, index: Int, composer: k0.m_2, changed: Int) {
        val theme = this.theme
        val empty = k0.l.a
        val select = this.onSelect
        val tracks = this.tracks
        when (kind) {
            0 -> {
                var dirty: Int
                // dirty collects change bits. When changed leaves bits 0x06 clear, itemScope is
                // checked and adds 4 if changed or 2 if not. Likewise, index adds 32 or 16 when
                // bits 0x30 are clear. Example: changed = 0 with nothing changed gives dirty = 2
                // or 16 = 18.
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as k0.r_2).f(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as k0.r_2).d(index)) 32 else 16)
                }
                // 146 is 0x92, so shouldRun is false only when bits 0x80, 0x10 and 0x02 are set
                // and bit 0x01 is clear. For dirty = 18, 18 and 0x93 is 18, so the row is drawn.
                // Bit 0x80 can only come from the caller's changed value.
                val shouldRun = (dirty and 0x93) != 146
                val composerImpl = composer as k0.r_2
                if (composerImpl.O(dirty and 1, shouldRun)) {
                    // For kind 0, every element of tracks must be a Track.AudioTrack. Any other
                    // element fails this cast with ClassCastException, and an index outside the
                    // list throws.
                    val track = tracks[index] as Track.AudioTrack
                    composerImpl.X(226104918)
                    composerImpl.X(-2070916120)
                    val modifier: G.M_2 = G.O0_2.a
                    composerImpl.X(-1633490746)
                    val invalid = composerImpl.f(select) or composerImpl.h(track)
                    var onClick = composerImpl.L()
                    // The click lambda is rebuilt on the first pass, or when onSelect or this
                    // row's track differs from the last pass.
                    if (invalid || onClick === empty) {
                        onClick = AudioTrackClick(select, track)
                        composerImpl.i0(onClick)
                    }
                    val onClickAction = onClick as Function0<*>
                    composerImpl.p(false)
                    val rowModifier = G.d_2.B(A.K_2.l(modifier, false, null, onClickAction, 15), 0.0f, 12, 1)
                    val alignment = y0.c_2.B
                    val measurePolicy = G.I0_2.a(G.k.a, alignment, composerImpl, 48)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = y0.a_2.c(composerImpl, rowModifier)
                    val constructor = Y0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    k0.s_2.F(Y0.g_2.f, measurePolicy, composerImpl)
                    k0.s_2.F(Y0.g_2.e, localMap, composerImpl)
                    k0.s_2.v(composerImpl, compositeKeyHash, Y0.g_2.g)
                    k0.s_2.B(composerImpl, Y0.g_2.h)
                    k0.s_2.F(Y0.g_2.d, materialized, composerImpl)
                    val label = track.label
                    // A track without a label shows an empty string instead of being skipped, so
                    // its row and divider still appear.
                    val text = label ?: ""
                    // theme is declared as ColorProvider but must be a ColorRepository here. Any
                    // other implementation makes this cast throw.
                    val colors = theme as ColorRepository
                    val textColor = colors.color("textPrimary", "dark")
                    val fontSize = app.ui3.C0_2.g(16)
                    val fontFamily = app.ui3.P0_2.a(app.ui3.R0_2.a(2131296262, null, 14))
                    if (!(1.0f > 0.0)) {
                        H.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The 1.0f given to G.t0_2 is the weight checked just above, and the text
                    // color and font come from the lines before it.
                    f0.t2_2.b(text, G.t0_2(1.0f, true), textColor, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl,
                            12607488, 0, 261992)
                    // The icon depends on string equality between the key of
                    // track.toPreferredAudio() and selectedLabel, so every track whose key matches
                    // is marked, not just the first.
                    composerImpl.X(1755850981)
                    // Check icon on the currently selected track
                    if (audioPreferenceKey(track.toPreferredAudio()) == selectedLabel) {
                        f0.k0_2.a(V6.e_2.f(2131231049, composerImpl, 6), "Valt ljud", null, colors.color("textPrimary", "dark"), composerImpl, 56,
                                4)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                    // The divider is drawn after every row, including the last one in the list.
                    TrackBottomSheetRootKt.showDivider(theme, composerImpl, 0)
                    composerImpl.p(false)
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                // Every kind other than 0 takes this branch. It repeats the audio row for
                // Track.SubtitleTrack, using SubtitleTrackClick, the text preference key from
                // toPreferredText() for the check, and its own group keys and icon description.
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if ((composer as k0.r_2).f(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as k0.r_2).d(index)) 32 else 16)
                }
                val shouldRun = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composer as k0.r_2
                if (composerImpl.O(forceFlag, shouldRun)) {
                    // For subtitle rows, every element of tracks must be a Track.SubtitleTrack, or
                    // this cast throws ClassCastException.
                    val track = tracks[index] as Track.SubtitleTrack
                    composerImpl.X(-257260027)
                    composerImpl.X(684438105)
                    val modifier: G.M_2 = G.O0_2.a
                    composerImpl.X(-1633490746)
                    val invalid = composerImpl.f(select) or composerImpl.h(track)
                    var onClick = composerImpl.L()
                    if (invalid || onClick === empty) {
                        onClick = SubtitleTrackClick(select, track)
                        composerImpl.i0(onClick)
                    }
                    val onClickAction = onClick as Function0<*>
                    composerImpl.p(false)
                    val rowModifier = G.d_2.B(A.K_2.l(modifier, false, null, onClickAction, 15), 0.0f, 12, 1)
                    val alignment = y0.c_2.B
                    val measurePolicy = G.I0_2.a(G.k.a, alignment, composerImpl, 48)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = y0.a_2.c(composerImpl, rowModifier)
                    val constructor = Y0.g_2.b
                    composerImpl.b0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.l0()
                    }
                    k0.s_2.F(Y0.g_2.f, measurePolicy, composerImpl)
                    k0.s_2.F(Y0.g_2.e, localMap, composerImpl)
                    k0.s_2.v(composerImpl, compositeKeyHash, Y0.g_2.g)
                    k0.s_2.B(composerImpl, Y0.g_2.h)
                    k0.s_2.F(Y0.g_2.d, materialized, composerImpl)
                    val label = track.label
                    val text = label ?: ""
                    val colors = theme as ColorRepository
                    val textColor = colors.color("textPrimary", "dark")
                    val fontSize = app.ui3.C0_2.g(16)
                    val fontFamily = app.ui3.P0_2.a(app.ui3.R0_2.a(2131296262, null, 14))
                    if (!(1.0f > 0.0)) {
                        H.a_2.a("invalid weight; must be greater than zero")
                    }
                    f0.t2_2.b(text, G.t0_2(1.0f, true), textColor, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl,
                            12607488, 0, 261992)
                    // As with audio rows, string equality with selectedLabel decides the icon, so
                    // all tracks that share a text key are marked.
                    composerImpl.X(1891690406)
                    // Check icon on the currently selected track
                    if (textPreferenceKey(track.toPreferredText()) == selectedLabel) {
                        f0.k0_2.a(V6.e_2.f(2131231049, composerImpl, 6), "Valt spr\u00e5k", null, colors.color("textPrimary", "dark"),
                                composerImpl, 56, 4)
                    }
                    composerImpl.p(false)
                    composerImpl.p(true)
                    TrackBottomSheetRootKt.showDivider(theme, composerImpl, 0)
                    composerImpl.p(false)
                    composerImpl.p(false)
                } else {
                    // When composerImpl.O() returns false, only R() is called and no row is drawn.
                    composerImpl.R()
                }
            }
        }
    }
}

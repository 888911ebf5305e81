/*
 * Renders the audio destination of the track sheet. It keeps two remembered callbacks: one wraps
 * onBack, and the other records an audio choice. It hands both, together with the theme, the track
 * list and the current selection string, to showAudioTrackPicker. Each callback is rebuilt only
 * when its inputs change, so later passes reuse the same instances.
 */
package app.player.settings

import actions.IndexedAction

import app.colormap.ColorProvider

class AudioTrackScreen(
    val onBack: () -> Unit,
    val selectedState: k0.a0_2<String>,
    val preferences: PlaybackPreferencesViewModel,
    val onSelect: (Any?) -> Unit,
    val theme: ColorProvider,
    val audioTracks: List<*>
) : (u.m_2, Y3.i_2, k0.m_2, Int) -> Unit {
    override fun invoke(contentScope: u.m_2, entry: Y3.i_2, composer: k0.m_2, changed: Int) {
        val composerImpl = composer as k0.r_2
        composerImpl.X(5004770)
        val onBack = this.onBack
        val backChanged = composerImpl.f(onBack)
        var back = composerImpl.L()
        val empty = k0.l.a
        // A new IndexedAction is made only when onBack differs from the last pass or no value has
        // been stored yet. Otherwise the stored one is reused.
        if (backChanged || back === empty) {
            back = IndexedAction(15, onBack)
            composerImpl.i0(back)
        }
        val onBackAction = back as Function0<*>
        composerImpl.p(false)
        composerImpl.X(-1746271574)
        val selectedState = this.selectedState
        val stateChanged = composerImpl.f(selectedState)
        val preferences = this.preferences
        val invalid = stateChanged or composerImpl.h(preferences)
        val onSelect = this.onSelect
        val invalidAll = invalid or composerImpl.f(onSelect)
        var callback = composerImpl.L()
        if (invalidAll || callback === empty) {
            // Kind 0 makes TrackSelectionCallback treat every picked item as a Track.AudioTrack.
            // The callback is rebuilt if selectedState, preferences or onSelect changes.
            callback = TrackSelectionCallback(preferences, onSelect, selectedState, 0)
            composerImpl.i0(callback)
        }
        val trackSelectionCallback = callback as Function1<*, *>
        composerImpl.p(false)
        val value = selectedState.value
        val audioTracks = this.audioTracks
        TrackBottomSheetRootKt.showAudioTrackPicker(onBackAction, trackSelectionCallback, theme, audioTracks, value, composerImpl, 0)
    }
}

/*
 * Renders the main destination of the track sheet. It hands the current audio and subtitle labels,
 * the two layout flags, the navigation controller, the preferences and onMainAction to
 * showSettingsDialog.
 */
package app.player.settings

import se.norsazo.player.common.model.tracks.Track

import app.colormap.ColorProvider

class MainScreenContent(
    val onBack: () -> Unit,
    val isCompact: Boolean,
    val isTablet: Boolean,
    val theme: ColorProvider,
    val audioTrack: Track.AudioTrack?,
    val subtitleTrack: Track.SubtitleTrack?,
    val navController: Y3.A_2,
    val preferences: PlaybackPreferencesViewModel,
    val onMainAction: (Any?) -> Unit
) : (u.m_2, Y3.i_2, k0.m_2, Int) -> Unit {
    override fun invoke(contentScope: u.m_2, entry: Y3.i_2, composer: k0.m_2, changed: Int) {
        val audioTrack = this.audioTrack
        // A null audioTrack or subtitleTrack gives a null label here, so showSettingsDialog
        // receives null when no track of that kind is set.
        val audioLabel = audioTrack?.label
        val subtitleTrack = this.subtitleTrack
        val subtitleLabel = subtitleTrack?.label
        val navController = this.navController
        val preferences = this.preferences
        TrackBottomSheetRootKt.showSettingsDialog(onBack, isCompact, isTablet, theme, audioLabel, subtitleLabel, navController, preferences, onMainAction,
                composer, 100663296)
    }
}

/*
 * Registers the five destinations of the track sheet on the builder it receives. Each goes under
 * its own route string, wrapped by s0.c_2 with its own numeric key. Every screen object is built
 * afresh on each invoke from this object's fields, so each destination sees the values this graph
 * was constructed with. TrackBottomSheetContent rebuilds the graph whenever any of those values
 * changes.
 */
package app.player.settings

import se.norsazo.player.common.model.tracks.Track

import app.settings.PlaybackSpeed

import speed.VideoSpeedScreen

import textsize.TextSizeScreen

import app.colormap.ColorProvider

class TrackNavGraph(
    val onBack: () -> Unit,
    val onTextSize: () -> Unit,
    val onMainAction: (Any?) -> Unit,
    val onAudioSelect: (Any?) -> Unit,
    val onSubtitleSelect: (Any?) -> Unit,
    val onSpeedSelect: (Any?) -> Unit,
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
) : (Y3.y_2) -> Unit {
    override fun invoke(builder: Y3.y_2) {
        val preferences = this.preferences
        val onMainAction = this.onMainAction
        val onBack = this.onBack
        val isCompact = this.isCompact
        val isTablet = this.isTablet
        val theme = this.theme
        val audioTrack = this.audioTrack
        val subtitleTrack = this.subtitleTrack
        val navController = this.navController
        // The main destination takes onBack and onMainAction and derives its labels from
        // audioTrack and subtitleTrack, which may be null.
        val mainScreen = MainScreenContent(onBack, isCompact, isTablet, theme, audioTrack, subtitleTrack, navController, preferences, onMainAction)
        ae.c0_2.b(builder, "main_screen", s0.c_2(mainScreen, -1658236956, true))
        val onTextSize = this.onTextSize
        val textSizeScreen = TextSizeScreen(onTextSize, theme, preferences, 3)
        ae.c0_2.b(builder, "subtitles_textsize", s0.c_2(textSizeScreen, 902615053, true))
        val onAudioSelect = this.onAudioSelect
        val audioTracks = this.audioTracks
        val audioSelection = this.audioSelection
        // The audio, language and video_speed destinations each get onTextSize as their first
        // argument. In AudioTrackScreen and SubtitleTrackScreen, that argument is the onBack
        // handed to the picker.
        val audioScreen = AudioTrackScreen(onTextSize, audioSelection, preferences, onAudioSelect, theme, audioTracks)
        ae.c0_2.b(builder, "audio", s0.c_2(audioScreen, 1214006124, true))
        val onSubtitleSelect = this.onSubtitleSelect
        val subtitleTracks = this.subtitleTracks
        val subtitleSelection = this.subtitleSelection
        val subtitleScreen = SubtitleTrackScreen(onTextSize, subtitleSelection, preferences, onSubtitleSelect, theme, subtitleTracks)
        // Subtitle selection is registered under the route "language", so any navigation to it
        // must use that exact string.
        ae.c0_2.b(builder, "language", s0.c_2(subtitleScreen, 1525397195, true))
        val onSpeedSelect = this.onSpeedSelect
        val speedPreset = this.speedPreset
        val speedScreen = VideoSpeedScreen(onTextSize, preferences, onSpeedSelect, theme, speedPreset, 1)
        ae.c0_2.b(builder, "video_speed", s0.c_2(speedScreen, 1836788266, true))
    }
}

/*
 * Captures everything the player settings sheet needs: the view model, the expanded flag, the
 * colors, the audio and subtitle track lists and three callbacks. The two-argument invoke later
 * draws the sheet by passing these values unchanged to PlayerSettingsKt.showPlayerSettingsSheet,
 * in the same order the constructor takes them, with the trailing int left out.
 */
package app.player.settings;

import app.colormap.ColorProvider;
import java.util.List;

public final class MainSettingsContent implements Ea.n_2 {
    public final PlaybackPreferencesViewModel viewModel;
    public final boolean expanded;
    public final ColorProvider settings;
    public final List audioTracks;
    public final List subtitleTracks;
    public final Ea.k onAudio;
    public final Ea.k onSubtitle;
    public final Ea.k onSpeed;
    public final k0.a0_2 navigator;

    public MainSettingsContent(k0.a0_2 navigator, boolean expanded, ColorProvider settings, PlaybackPreferencesViewModel viewModel,
                               List audioTracks, List subtitleTracks, Ea.k onAudio, Ea.k onSubtitle, Ea.k onSpeed, int i) {
        this.navigator = navigator;
        this.expanded = expanded;
        this.settings = settings;
        this.viewModel = viewModel;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.onAudio = onAudio;
        this.onSubtitle = onSubtitle;
        this.onSpeed = onSpeed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to the composer type and passed through; the second must be a
        // Number, or the cast throws ClassCastException.
        k0.m_2 composer = (k0.m_2) p1;
        ((Number) p2).intValue();
        PlayerSettingsKt.showPlayerSettingsSheet(navigator, expanded, settings, viewModel,
                audioTracks, subtitleTracks, onAudio, onSubtitle, onSpeed, composer, k0.s_2.I(1));
        // The same shared coroutines.C_2.a comes back after every call.
        return coroutines.C_2.a;
    }
}

package app.player.settings;

import se.norsazo.player.common.model.tracks.Track;

/**
 * No-argument callback that passes its captured subtitle track to onSelect each time it is
 * invoked.
 */
public final class SubtitleTrackSelectAction implements Ea.a_2 {
    public final Ea.k onSelect;
    public final Track.SubtitleTrack track;

    public SubtitleTrackSelectAction(Ea.k function1, Track.SubtitleTrack subtitletrack) {
        onSelect = function1;
        track = subtitletrack;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(track);
        return coroutines.C_2.a;
    }
}

package app.player.settings;

import se.norsazo.player.common.model.tracks.Track;

/**
 * No-argument callback that passes its captured audio track to onSelect when invoked.
 */
public final class AudioTrackSelectAction implements Ea.a_2 {
    public final Ea.k onSelect;
    public final Track.AudioTrack track;

    public AudioTrackSelectAction(Ea.k function1, Track.AudioTrack audiotrack) {
        onSelect = function1;
        track = audiotrack;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(track);
        return coroutines.C_2.a;
    }
}

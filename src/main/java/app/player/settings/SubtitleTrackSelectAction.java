package app.player.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.norsazo.player.common.model.tracks.Track;

/**
 * Binds one subtitle track to a selection callback, so invoking this no-argument function hands
 * that track to onSelect and then returns Unit.
 */
public final class SubtitleTrackSelectAction implements Function0<Object> {
    public final Function1 onSelect;
    public final Track.SubtitleTrack track;

    public SubtitleTrackSelectAction(Function1 function1, Track.SubtitleTrack subtitletrack) {
        onSelect = function1;
        track = subtitletrack;
    }

    @Override
    public final Object invoke() {
        // Whatever onSelect returns is dropped.
        onSelect.invoke(track);
        return kotlin.Unit.INSTANCE;
    }
}

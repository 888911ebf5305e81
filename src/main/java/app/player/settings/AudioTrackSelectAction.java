/*
 * Binds one audio track to a selection callback, so invoking this no-argument function hands that
 * track to onSelect and then returns Unit.
 */
package app.player.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import se.norsazo.player.common.model.tracks.Track;

public final class AudioTrackSelectAction implements Function0<Object> {
    public final Function1 onSelect;
    public final Track.AudioTrack track;

    public AudioTrackSelectAction(Function1 function1, Track.AudioTrack audiotrack) {
        onSelect = function1;
        track = audiotrack;
    }

    @Override
    public final Object invoke() {
        // Whatever onSelect returns is dropped.
        onSelect.invoke(track);
        return kotlin.Unit.INSTANCE;
    }
}

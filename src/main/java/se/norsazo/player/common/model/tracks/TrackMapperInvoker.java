/*
 * Adapts a TrackMapper to a one-argument function over Tracks.Group values. The kind value, fixed
 * at construction, chooses text or audio mapping, and every call is forwarded to that mapper
 * method.
 */
package se.norsazo.player.common.model.tracks;

import app.function.Function1;

import androidx.media3.common.Tracks;

public final class TrackMapperInvoker implements Function1 {
    public final TrackMapper mapper;
    public final int kind;

    public TrackMapperInvoker(TrackMapper mapper, int kind) {
        this.kind = kind;
        this.mapper = mapper;

    }

    @Override
    public final Object invoke(Object p0) {
        // Only 0 selects textTrack. A kind of 1 or any other value falls to audioTrack.
        switch (kind) {
            case 0:
                return mapper.textTrack((Tracks.Group) p0);

            default:
                return mapper.audioTrack((Tracks.Group) p0);
        }
    }
}

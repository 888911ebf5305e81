/*
 * Flow collector that passes each emitted video track's preferred refresh rate to
 * PlayerSurfacesKt.setVideoFrameRate for the PlayerView it holds. On API levels below 31 each
 * emission is ignored. Any exception from the call is printed and dropped, so one failing track
 * does not end collection.
 */
package unnamed;

import android.os.Build;

import androidx.media3.ui.PlayerView;

import kotlin.Unit;

import se.norsazo.player.common.model.tracks.Track;

public final class PlayerViewRefreshCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final PlayerView playerView;

    public PlayerViewRefreshCollector(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final Object emit(Object trackObj, kotlin.coroutines.Continuation continuation) {
        // The cast sits outside the try, so an emission that is not a Track.VideoTrack throws
        // ClassCastException out of emit and ends collection.
        Track.VideoTrack track = (Track.VideoTrack) trackObj;
        // 31 is the lowest API level at which the frame-rate call is attempted. Anything lower
        // returns without touching the view.
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                PlayerSurfacesKt.setVideoFrameRate(track.preferredRefreshRate(), playerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Flow collector that, on API 31 and above, passes each emitted video track's preferred refresh
 * rate to PlayerSurfacesKt.setSurfaceFrameRate along with the stored Context and Surface. Any
 * exception from that call is printed and dropped, so collection goes on for later tracks.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Surface;

import kotlin.Unit;

import se.norsazo.player.common.model.tracks.Track;

public final class RefreshRateCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final Context context;
    public final Surface surface;

    public RefreshRateCollector(Context context, Surface surface) {
        this.context = context;
        this.surface = surface;
    }

    @Override
    public final Object emit(Object trackObj, kotlin.coroutines.Continuation continuation) {
        // This cast runs before the API check and outside the try. A value that is not a
        // Track.VideoTrack therefore fails here on every API level.
        Track.VideoTrack track = (Track.VideoTrack) trackObj;
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                // Only exceptions are caught; an Error thrown by the call still escapes emit.
                PlayerSurfacesKt.setSurfaceFrameRate(track.preferredRefreshRate(), context, surface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}

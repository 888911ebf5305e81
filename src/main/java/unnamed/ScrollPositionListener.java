/*
 * Listens for scroll changes in the view tree it is registered with. On each change it computes
 * the PlayerView's visible rectangle and hands it to the onPosition callback, so the caller can
 * follow how much of the player shows while content scrolls.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.media3.ui.PlayerView;

public final class ScrollPositionListener implements ViewTreeObserver.OnScrollChangedListener {
    public final kotlin.jvm.functions.Function1 onPosition;
    public final PlayerView playerView;

    public ScrollPositionListener(kotlin.jvm.functions.Function1 onPosition, PlayerView playerView) {
        this.onPosition = onPosition;
        this.playerView = playerView;
    }

    @Override
    public final void onScrollChanged() {
        // The rectangle is recomputed on every scroll event rather than cached, so the callback
        // always gets the bounds at the moment of that event.
        Rect rect = PlayerSurfacesKt.getVisibleRect(playerView);
        onPosition.invoke(rect);
    }
}

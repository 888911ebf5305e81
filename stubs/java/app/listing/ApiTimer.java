// Stand-in for the Nielsen App SDK's viewing timer (com.nielsen.app.sdk is not served), written
// from PlaybackTracker's calls: it runs while the playhead moves and is told of each credited
// view.
package app.listing;

import app.analytics.AppLogger;

public final class ApiTimer {
    private final AppLogger logger;
    /** Whether the timer counts; set when it is hooked into a view's callbacks. */
    public boolean active = true;
    private boolean running;
    private long lastPlayhead = -1;

    public ApiTimer(AppLogger logger) {
        this.logger = logger;
    }

    public boolean isRunning() {
        return running;
    }

    /** A new playhead: the timer runs while it moves on. */
    public void onTick(long playhead) {
        running = active && playhead != lastPlayhead;
        lastPlayhead = playhead;
    }

    /** Stops the timer (the session ended or stopped). */
    public void stop() {
        running = false;
        lastPlayhead = -1;
    }

    /** A view that the session credited: its first playhead and its seconds viewed. */
    public void onEvent(int resultCode, long startPlayhead, long duration) {
        logger.log('D', "Timer: view %d credited from playhead %d, %d s", resultCode, startPlayhead, duration);
    }
}

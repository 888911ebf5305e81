/*
 * Acts as a session tracker whose behaviour depends on trackerType. Type 1 is treated as
 * timer-based, and type 0 is always enabled yet never reportable; other types fall back to the
 * BaseSession2 rules. Playhead ticks, playhead changes and result events are forwarded to an
 * ApiTimer listener when one is set, so with a null listener the tick and result calls do nothing.
 */
package app.analytics;

import app.listing.ApiTimer;

public final class PlaybackTracker extends BaseSession2 implements ResultCallback {

    public ApiTimer listener;
    public final int trackerType;

    public PlaybackTracker(int cType, int cHint, int dCode, AppLogger logger, DataDictionary dictionary) {
        super(cType, cHint, dictionary, logger);
        this.trackerType = dCode;
    }

    @Override
    public boolean isTimerBased(){
        if (trackerType == 1) {
            return true;
        }
        return super.isTimerBased();
    }

    @Override
    public final boolean isTimerRunning(){
        ApiTimer timer = listener;
        // Without a listener the timer counts as not running.
        return timer != null && timer.isRunning();
    }

    @Override
    public final void onPlayheadChanged(long nowPlayhead) {
        // Unlike onPlayheadUpdate, the listener is handed on together with playbackState rather
        // than called directly.
        AdIdentity.syncTimer(nowPlayhead, listener, playbackState);
    }

    @Override
    public final void onPlayheadUpdate(long nowPlayhead){
        ApiTimer timer = listener;
        if(timer != null){
            timer.onTick(nowPlayhead);
        }
    }

    @Override
    public final void onSessionReset(){
        // Nothing to reset for this tracker.
    }

    @Override
    public final void onSessionEnd(){
        AdIdentity.resetTimer();
    }

    @Override
    public final CacheState createCacheState(){
        return new CacheState();
    }

    /**
     * The first argument is intervalLength times intervalCount, narrowed to int; for example, 10
     * and 6 give 60.
     */
    @Override
    public final ConfigSnapshot createConfigSnapshot(){
        // Type 0 always reports; other types follow the session flag.
        return new ConfigSnapshot((int) (intervalLength * intervalCount), (int) intervalLength, (int) elapsedTime, sessionId, contentId,
                mediaType, channelId, viewWidth, viewHeight, 0, (int) position, 0, segmentIndex,
                logger, trackerType == 0 || reportEnabled, this);
    }

    @Override
    public boolean isEnabled(){
        if (trackerType == 0) {
            return true;
        }
        return super.isEnabled();
    }

    @Override
    public boolean isReportable() {
        if (trackerType == 0) {
            return false;
        }
        return super.isReportable();
    }

    @Override
    public final void onResult(int resultCode, long startPlayhead, long duration) {
        ApiTimer timer = listener;
        if(timer != null){
            timer.onEvent(resultCode, startPlayhead, duration);
        }
    }
}

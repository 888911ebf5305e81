/*
 * Acts as a session tracker that turns seek results into text entries in eventLog. It also
 * decides, from the stopped, playing, forced-report and tracking flags, which reports may go out.
 * Every gate except canSendCheckpoint is closed once the session is stopped. Progress and end
 * reports may pass while not playing when forcedReport is set.
 */
package app.analytics;

import java.util.ArrayList;

public final class SeekEventTracker extends BaseSession2 implements ResultCallback {

    public SeekEventTracker(int cType, int cHint, DataDictionary dictionary, AppLogger logger) {
        super(cType, cHint, dictionary, logger);
    }

    @Override
    public final void onResult(int resultCode, long startPlayhead, long duration){
        ArrayList<String> events = eventLog;
        AppLogger logger = this.logger;
        // Code 6 is recorded as a forward seek and 5 as a rewind; any other code, or a null
        // eventLog, adds nothing.
        if(resultCode == 6){
            if(events != null) {
                char nextEventCode = 'F';
                String prefix = "W";
                String tmp = nextEventCode + prefix;
                String AppWIndicator = AdIdentity.separator;
                // The entry is FW, duration, startPlayhead, lastPlayhead and the jump, joined by
                // AdIdentity.separator; with startPlayhead 120 and lastPlayhead 100 the jump is
                // 20.
                events.add(tmp + AppWIndicator + duration + AppWIndicator + startPlayhead + AppWIndicator + lastPlayhead + AppWIndicator + (startPlayhead - lastPlayhead));
                logger.log('D', "EVENT- (FORWARD) REPORTED. Timestamp: %s, Playhead: %s, %s", duration, lastPlayhead, startPlayhead);
            }
        }else if(resultCode == 5){
            if(events != null) {
                String seekPrefix = "RW";
                String AppWIndicator = AdIdentity.separator;
                // Here the jump is lastPlayhead minus startPlayhead, so a rewind from 100 to 40
                // records 60.
                events.add(seekPrefix + AppWIndicator + duration + AppWIndicator + startPlayhead + AppWIndicator + lastPlayhead + AppWIndicator + (lastPlayhead - startPlayhead));
                logger.log('D', "EVENT- (REWIND) REPORTED. Timestamp: %s, Playhead: %s, %s", duration, lastPlayhead, startPlayhead);
            }
        }
    }

    @Override
    public final boolean canReportProgress(){
        return !stopped && (isPlaying() || forcedReport);
    }

    @Override
    public final boolean canReportStart(){
        return !stopped && isPlaying();
    }

    @Override
    public final boolean canSendBeacon(){
        // Beacons also need tracking enabled and a valid assetId.
        return !stopped && (trackingEnabled && ValueChecks.isValid(assetId) && isPlaying());
    }

    @Override
    public final boolean canSendCheckpoint(){
        return (trackingEnabled && ValueChecks.isValid(assetId) && isPlaying());
    }

    @Override
    public final boolean canReportEnd(){
        return !stopped && (isPlaying() || forcedReport);
    }

    @Override
    public final boolean canReportForced(){
        return !stopped && forcedReport;
    }

    @Override
    public final CacheState createCacheState(){
        return new CacheState();
    }

    @Override
    public final ConfigSnapshot createConfigSnapshot(){
        return new ConfigSnapshot((int) (intervalLength * intervalCount), (int) intervalLength, (int) elapsedTime, sessionId, contentId,
                mediaType, channelId, viewWidth, viewHeight, 0, (int) position, 0,
                segmentIndex, logger, reportEnabled, this);
    }
}

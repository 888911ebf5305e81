// Stand-in for the Nielsen App SDK's video session base (com.nielsen.app.sdk is not served),
// written from its first-commit subclass PlaybackTracker (and SeekEventTracker) and the core's
// play, loadMetadata, playhead, stop and end calls: it keeps the asset's view, segment by segment
// (a minute each; the SDK's config server, which would set it, can't be had), and when a segment's
// view closes (the playhead enters the next segment, or the player stops or ends) builds the
// segment's ping and stores it in the ping store's upload table (InsertRecordTask).
package app.analytics;

import android.net.Uri;
import java.util.Iterator;
import java.util.UUID;
import org.json.JSONObject;

public abstract class BaseSession2 {
    public static final int IDLE = 0, PLAYING = 1, STOPPED = 2, ENDED = 3;

    /** The processor's id, and its product type (2 interval, 6 stream duration). */
    public final int processorId, productType;
    public final DataDictionary dictionary;
    public final AppLogger logger;
    public long intervalLength = 60, intervalCount = 1, elapsedTime, position;
    public String sessionId = "", contentId = "", mediaType = "";
    public int channelId, viewWidth, viewHeight, segmentIndex = -1;
    public boolean reportEnabled = true;
    public int playbackState = IDLE;
    public ConfigSnapshot snapshot;
    public CacheState cacheState;

    public BaseSession2(int processorId, int productType, DataDictionary dictionary, AppLogger logger) {
        this.processorId = processorId;
        this.productType = productType;
        this.dictionary = dictionary;
        this.logger = logger;
    }

    public boolean isTimerBased() {
        return false;
    }

    public boolean isTimerRunning() {
        return false;
    }

    public void onPlayheadChanged(long playhead) {
    }

    public void onPlayheadUpdate(long playhead) {
    }

    public void onSessionReset() {
    }

    public void onSessionEnd() {
    }

    public abstract CacheState createCacheState();

    public abstract ConfigSnapshot createConfigSnapshot();

    /** Off when the config disables the app ("nol_disabled"). */
    public boolean isEnabled() {
        return !AdIdentity.parseBoolean(dictionary.get("nol_disabled"), false);
    }

    /** A view is reported for an asset with an id while reporting is on. */
    public boolean isReportable() {
        return reportEnabled && !contentId.isEmpty();
    }

    /** The channel's play info: its values go into the config dictionary. */
    public void play(JSONObject info) {
        for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
            String key = keys.next();
            dictionary.put(key, info.optString(key));
        }
        playbackState = PLAYING;
        logger.log('D', "(%d) play: %s", processorId, info);
    }

    /** The asset's metadata: a new asset id closes the last asset's view and starts a new one. */
    public void loadMetadata(JSONObject metadata) {
        for (Iterator<String> keys = metadata.keys(); keys.hasNext(); ) {
            String key = keys.next();
            dictionary.put(key, metadata.optString(key));
        }
        String assetId = metadata.optString("assetid");
        if (assetId.equals(contentId)) return;
        closeView();
        contentId = assetId;
        mediaType = metadata.optString("type");
        sessionId = UUID.randomUUID().toString();
        segmentIndex = -1;
        position = 0;
        snapshot = createConfigSnapshot();
        cacheState = createCacheState();
        onSessionReset();
        logger.log('D', "(%d) new view of asset %s (%s)", processorId, assetId, mediaType);
    }

    /** The playhead, in seconds: it is credited to its segment; entering a new one closes the last. */
    public boolean playhead(long seconds) {
        if (!isEnabled() || snapshot == null) return false;
        playbackState = PLAYING;
        onPlayheadChanged(seconds);
        onPlayheadUpdate(seconds);
        int segment = (int) (seconds / intervalLength);
        if (segment != segmentIndex) {
            closeView();
            segmentIndex = segment;
        }
        position = seconds;
        logger.log('D', "(%d) playhead %d of asset %s", processorId, seconds, contentId);
        if (!snapshot.addPlayhead(segment, seconds, AdIdentity.currentTime())) return false;
        cacheState.segmentTimeSpent = snapshot.viewedSeconds();
        return true;
    }

    /** The player stopped (paused): the segment's view so far is closed. */
    public boolean stop() {
        playbackState = STOPPED;
        onPlayheadChanged(position);
        closeView();
        return true;
    }

    /** The asset ended: its last view is closed and the session ends. */
    public boolean end() {
        closeView();
        playbackState = ENDED;
        onSessionEnd();
        contentId = "";
        snapshot = null;
        return true;
    }

    /** Builds the ping of the seconds viewed since the last one and stores it to be uploaded. */
    private void closeView() {
        ConfigSnapshot view = snapshot;
        if (view == null || view.viewedSeconds() == 0) return;
        long seconds = view.viewedSeconds();
        String viewed = view.close();
        if (!isReportable()) return;
        long now = AdIdentity.currentTime();
        String data = "ci=" + Uri.encode(String.valueOf(dictionary.get("appid")))
                + "&assetid=" + Uri.encode(contentId) + "&type=" + Uri.encode(mediaType)
                + "&sessionid=" + sessionId + "&segment=" + segmentIndex + "&viewed=" + Uri.encode(viewed)
                + "&duration=" + seconds + "&playhead=" + position + "&instid=" + Uri.encode(logger.adIdentity.instanceId)
                + "&ts=" + now;
        String template = dictionary.get("nol_url");
        String url = template == null || template.isEmpty() ? "" : dictionary.buildUrl(template) + "?" + data;
        String userAgent = logger.connectionConfig == null ? "" : logger.connectionConfig.userAgent;
        logger.log('I', "(%d) PING: %s", processorId, data);
        if (logger.eventDatabase != null) {
            new InsertRecordTask(logger.eventDatabase, 0, productType, now, processorId, data, url, userAgent, -1L).call();
        }
    }
}

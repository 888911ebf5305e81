// Stand-in for the Nielsen App SDK's identity helper (com.nielsen.app.sdk is not served), written
// from its callers in app/analytics: the installation's instance id, clocks and value parsing.
package app.analytics;

import app.listing.ApiTimer;
import java.util.UUID;
import org.json.JSONObject;

public final class AdIdentity {
    private final ResultHandler storage;
    /** The installation's id, made once and kept in the SDK's storage. */
    public String instanceId = "";

    /** The metadata's value under key as text, or "" when it has none. */
    public String readValue(JSONObject metadata, String key) {
        return metadata.optString(key, "");
    }

    public AdIdentity(ResultHandler storage) {
        this.storage = storage;
    }

    public void load() {
        String id = storage.getString("nol_instid", "");
        if (id == null || id.isEmpty()) {
            id = generateId();
            storage.putString("nol_instid", id);
        }
        instanceId = id;
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static boolean parseBoolean(String value, boolean fallback) {
        if (value == null || value.trim().isEmpty()) return fallback;
        String v = value.trim();
        return v.equalsIgnoreCase("true") || v.equalsIgnoreCase("yes") || v.equals("1");
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /** The timer that the last playhead synced, which resetTimer stops. */
    private static ApiTimer syncedTimer;

    /** A processor's playhead: its timer runs only while the session plays (state 1). */
    public static synchronized void syncTimer(long playhead, ApiTimer timer, int playbackState) {
        if (timer == null) return;
        if (playbackState != BaseSession2.PLAYING) timer.stop();
        syncedTimer = timer;
    }

    /** The session ended: the synced timer stops. */
    public static synchronized void resetTimer() {
        if (syncedTimer != null) syncedTimer.stop();
        syncedTimer = null;
    }
}

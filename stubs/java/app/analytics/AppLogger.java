// Stand-in for the Nielsen App SDK's core (com.nielsen.app.sdk is not served; its own code is the
// first commit's app/analytics): written from its callers there and in the app's DI binding, with
// only the members that they call. It logs to Android's log under the SDK's tag.
package app.analytics;

import android.content.Context;
import android.util.Log;
import com.nielsen.app.sdk.AppSdk;
import app.listing.ApiTimer;
import app.prefs.MetadataListener;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLogger {
    public static final String TAG = "NielsenAPPSDK";

    /** The public SDK object that owns this core. */
    public final AppSdk appInstance;
    /** The core's configuration: the config dictionary. */
    public final SdkConfig core;
    public final AdIdentity adIdentity;
    /** The config dictionary that the core runs on (the same as core.config). */
    public final DataDictionary config;
    /** The config server's last answer as JSON text; the server can't be had, so none. */
    public String configJson;
    /** The app's metadata listener, which ConfigUtils applies; none is registered here. */
    public MetadataListener metadataListener;
    /** Takes the first-party id that FpIdManager hands its observers. */
    public final UserSession userSession = new UserSession();
    /** The SDK's stored state (first-party id, opt-out). */
    public final ResultHandler storage;
    /** Queues the API calls for the CAT pings; set by initialize. */
    public ApiLogger apiLogger;
    public VolumeChangeReceiver volumeReceiver;
    /** 1 while the device's music stream is muted, else 0. */
    public long muteState;
    /** The stored pings (the ping store); the user agent that they are sent with. */
    public final EventDatabase eventDatabase;
    public ConnectionConfig connectionConfig;
    /**
     * The measurement processor that the player's calls drive: the DCR video interval one that
     * app/ui3/ThemeUtils.createProcessor makes for the config's "dcrvideo" "interval" version "1"
     * (ThemeUtils is left out, and the config server that names the processors can't be had).
     */
    public PlaybackTracker processor;

    public AppLogger(Context context, AppSdk appInstance, DataDictionary config) {
        this.appInstance = appInstance;
        this.core = new SdkConfig(config);
        this.config = config;
        config.logger = this;
        this.storage = ResultHandler.getInstance(context);
        this.adIdentity = new AdIdentity(storage);
        this.eventDatabase = new EventDatabase(context, this);
    }

    private PlaybackTracker processor() {
        if (processor == null) {
            processor = new PlaybackTracker(0, 2, 1, this, core.config);
            processor.listener = new ApiTimer(this);
        }
        return processor;
    }

    /** The play API: the channel's info (JSON) starts the processor's session. */
    public boolean play(String channelInfo) throws JSONException {
        if (channelInfo == null) {
            log('E', "play API - no channel info");
            return false;
        }
        processor().play(new JSONObject(channelInfo));
        return true;
    }

    /** The loadMetadata API: the asset's metadata (JSON, with its "assetid") opens its view. */
    public boolean loadMetadata(String metadata) throws JSONException {
        if (metadata == null) {
            log('E', "loadMetadata API - no metadata");
            return false;
        }
        processor().loadMetadata(new JSONObject(metadata));
        return true;
    }

    /** The playhead position in seconds. */
    public boolean playhead(long seconds) {
        return processor().playhead(seconds);
    }

    /** The stop API: (stopped, killed); the stand-in's SDK is never shut down by a stop. */
    public kotlin.Pair<Boolean, Boolean> stop() {
        return new kotlin.Pair<>(processor().stop(), false);
    }

    /** The end API. */
    public boolean end() {
        return processor().end();
    }

    public void logWithCode(int code, char level, String format, Object... args) {
        print(level, "[" + code + "] " + format(format, args));
    }

    public void logExceptionWithCode(Exception e, int code, String format, Object... args) {
        print('E', "[" + code + "] " + format(format, args) + ": " + e);
    }

    public void log(char level, String format, Object... args) {
        print(level, format(format, args));
    }

    public void logException(Exception e, char level, String format, Object... args) {
        print(level, format(format, args) + ": " + e);
    }

    /** The user's opt-out: kept in the SDK's storage, so that it holds for the next starts. */
    public boolean applyUserOptOut() {
        storage.putString("nol_useroptout", "true");
        log('I', "User opted out");
        return true;
    }

    /** From the volume watch: 1 muted, 0 unmuted. */
    public void onMuteStateChanged(long muted) {
        muteState = muted;
        log('D', "SDK mute state %d", muted);
    }

    public static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
    }

    public static void print(char level, String message) {
        int priority = level == 'E' ? Log.ERROR : level == 'W' ? Log.WARN : level == 'I' ? Log.INFO : level == 'D' ? Log.DEBUG : Log.VERBOSE;
        Log.println(priority, TAG, message);
    }
}

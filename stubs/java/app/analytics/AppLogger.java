// Stand-in for the Nielsen App SDK's core (com.nielsen.app.sdk is not served; its own code is the
// first commit's app/analytics): written from its callers there and in the app's DI binding, with
// only the members that they call. It logs to Android's log under the SDK's tag.
package app.analytics;

import android.content.Context;
import android.util.Log;
import com.nielsen.app.sdk.AppSdk;
import java.util.Locale;

public class AppLogger {
    public static final String TAG = "NielsenAPPSDK";

    /** The public SDK object that owns this core. */
    public final AppSdk appInstance;
    /** The core's configuration: the config dictionary. */
    public final SdkConfig core;
    public final AdIdentity adIdentity;
    /** Takes the first-party id that FpIdManager hands its observers. */
    public final UserSession userSession = new UserSession();
    /** The SDK's stored state (first-party id, opt-out). */
    public final ResultHandler storage;
    /** Queues the API calls for the CAT pings; set by initialize. */
    public ApiLogger apiLogger;
    public VolumeChangeReceiver volumeReceiver;
    /** 1 while the device's music stream is muted, else 0. */
    public long muteState;

    public AppLogger(Context context, AppSdk appInstance, DataDictionary config) {
        this.appInstance = appInstance;
        this.core = new SdkConfig(config);
        this.storage = ResultHandler.getInstance(context);
        this.adIdentity = new AdIdentity(storage);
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

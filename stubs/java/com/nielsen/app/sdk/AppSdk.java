// Stand-in for the Nielsen App SDK's public class (com.nielsen.app.sdk), which the registry does
// not serve. Written from the app's DI binding (AppComponent), the one first-commit caller that
// builds; its core and the SDK code behind it are the first commit's app/analytics classes with
// the stand-ins beside them in stubs/java/app/analytics. Nothing is sent to Nielsen: the SDK's
// config server can't be had, so the config holds only what the app gives.
package com.nielsen.app.sdk;

import android.content.Context;
import app.analytics.AdIdentity;
import app.analytics.ApiLogger;
import app.analytics.AppLogger;
import app.analytics.ConnectionConfig;
import app.analytics.DataDictionary;
import app.analytics.FpIdManager;
import app.analytics.VolumeChangeReceiver;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

/** The SDK instance that the app binds once and hands to its players. */
public class AppSdk {
    /** The app's configuration as initialize took it; null until then. */
    public JSONObject configuration;
    /** The SDK's core; null until initialize succeeds. */
    public AppLogger core;

    /**
     * Sets the SDK up from the app's JSON configuration (its "appid" is required): the core with
     * its config dictionary, the first-party id check, the volume watch and the API logger's queue
     * thread; then tells [notifier] that the SDK is initialised (2000). A missing configuration or
     * app id gives false; text that isn't JSON throws, as the caller's catch expects.
     */
    public boolean initialize(Context context, String config, IAppNotifier notifier) throws JSONException {
        if (config == null) {
            log('E', "Nielsen AppSDK: no configuration given");
            return false;
        }
        JSONObject json = new JSONObject(config);
        String appId = json.optString("appid");
        if (appId.isEmpty()) {
            log('E', "Nielsen AppSDK: configuration without appid");
            return false;
        }
        DataDictionary dictionary = new DataDictionary();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            dictionary.put(key, json.optString(key));
        }
        Context app = context.getApplicationContext();
        AppLogger core = new AppLogger(app, this, dictionary);
        FpIdManager fpIds = FpIdManager.getInstance(app);
        fpIds.registerFpIdObserver(core.userSession);
        fpIds.onConfigUpdated(false, core);
        core.volumeReceiver = new VolumeChangeReceiver(app, core);
        core.connectionConfig = new ConnectionConfig(app);
        core.apiLogger = new ApiLogger(core, dictionary, core.connectionConfig);
        configuration = json;
        this.core = core;
        core.log('I', "App SDK initialized (appid %s, appname %s, appversion %s)", appId, json.optString("appname"), json.optString("appversion"));
        notifier.onAppSdkEvent(AdIdentity.currentTimeSeconds(), 2000, "App SDK initialized");
        return true;
    }

    /** The player's playhead position, in seconds, to the measurement processor. */
    public boolean setPlayheadPosition(long seconds) {
        AppLogger core = this.core;
        if (core == null) {
            log('E', "setPlayheadPosition API - Failed initialization");
            return false;
        }
        core.apiLogger.record("setPlayheadPosition", String.valueOf(seconds));
        return core.playhead(seconds);
    }

    /** Logs through the SDK's log, with String.format's placeholders. */
    public void log(char level, String format, Object... args) {
        AppLogger.print(level, AppLogger.format(format, args));
    }
}

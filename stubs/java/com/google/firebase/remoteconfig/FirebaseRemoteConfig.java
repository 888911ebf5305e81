/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig of Firebase Remote Config
 * (com.google.firebase:firebase-config), which the registry does not serve. Only what the app
 * calls is here. Nothing is fetched: every value comes from the defaults that the app sets from
 * R.xml.firebase_defaults (app.settings.RemoteConfigDefaults).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONObject;

/** The app's remote configuration values, as Firebase Remote Config gives them. */
public class FirebaseRemoteConfig {
    /** What getString gives for a key that has no value. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    /** What getLong gives for a key that has no value or no number. */
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    private static FirebaseRemoteConfig instance;

    /**
     * The application context. Private in the library; public here because the app's own copy of
     * setDefaultsAsync (RemoteConfigDefaults) reads it.
     */
    public final Context context;

    /**
     * The defaults. Private in the library; public here because the app's own copy of
     * setDefaultsAsync (RemoteConfigDefaults) writes it.
     */
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp, which must be initialized first. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** Fetches nothing (there is no server) and so activates nothing new: completes with false. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The value of key, or "" when it has none. */
    public String getString(String key) {
        String value = defaultValue(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    /** The value of key as a number, or 0 when it has none or it is not a number. */
    public long getLong(String key) {
        String value = defaultValue(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_LONG;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    private String defaultValue(String key) {
        ConfigContainer defaults = defaultConfigsCache.getBlocking();
        if (defaults == null) {
            return null;
        }
        JSONObject configs = defaults.getConfigs();
        return configs.has(key) ? configs.optString(key) : null;
    }
}

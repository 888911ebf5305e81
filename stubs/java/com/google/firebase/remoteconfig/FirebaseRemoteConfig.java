/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig of Firebase Remote Config
 * (com.google.firebase:firebase-config), which the registry does not serve. Only what the app
 * calls is here. As the library does, it fetches the project's values from the Remote Config
 * server (here the backend stand-in answers for it), keeps the activated ones in the app's files
 * dir (files/frc_firebase_activate.json, a JSON object of key to string value) and gives them
 * before the defaults that the app sets from R.xml.firebase_defaults
 * (app.settings.RemoteConfigDefaults).
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's remote configuration values, as Firebase Remote Config gives them. */
public class FirebaseRemoteConfig {
    /** What getString gives for a key that has no value. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    /** What getLong gives for a key that has no value or no number. */
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    /** The library's default minimum fetch interval: a fetch within 12 hours of the last one is skipped. */
    static final long DEFAULT_MINIMUM_FETCH_INTERVAL_MILLIS = 12 * 60 * 60 * 1000L;
    private static final String TAG = "FirebaseRemoteConfig";
    /** The library's fetch endpoint; the project number and the namespace fill it in. */
    private static final String FETCH_URL = "https://firebaseremoteconfig.googleapis.com/v1/projects/%s/namespaces/%s:fetch";
    private static final String NAMESPACE = "firebase";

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

    /** Where the fetches run, as the library runs them off the main thread. */
    private final Executor executor = Executors.newSingleThreadExecutor();

    /** The activated values, read from their file on first use; null until then. */
    private JSONObject activated;

    FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp, which must be initialized first; one for each app. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context appContext = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new FirebaseRemoteConfig(appContext);
        }
        return instance;
    }

    /**
     * Fetches the project's values and activates them: they are stored as the activated values and
     * given from then on. Completes with true when that changed the activated values. Like the
     * library with its default settings, it skips the fetch when the last one (here: the time the
     * activated values were stored) is less than 12 hours old, and completes with false. A failed
     * fetch fails the task and leaves the activated values as they were.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            File file = activatedFile();
            // Instant.now() is the wall clock, as the file's time is.
            if (file.isFile() && Instant.now().toEpochMilli() - file.lastModified() < DEFAULT_MINIMUM_FETCH_INTERVAL_MILLIS) {
                return false;
            }
            JSONObject fetched = fetch();
            synchronized (this) {
                boolean changed = !fetched.toString().equals(activated().toString());
                Files.write(file.toPath(), fetched.toString().getBytes(StandardCharsets.UTF_8));
                activated = fetched;
                return changed;
            }
        });
    }

    /** The entries of the project's current values, from the Remote Config server. */
    private JSONObject fetch() throws IOException, JSONException {
        String projectNumber = FirebaseApp.getInstance().getOptions().getGcmSenderId();
        URL url = new URL(String.format(FETCH_URL, projectNumber, NAMESPACE));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Fetch failed: HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                JSONObject response = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                JSONObject entries = response.optJSONObject("entries");
                return entries == null ? new JSONObject() : entries;
            }
        } finally {
            connection.disconnect();
        }
    }

    private File activatedFile() {
        return new File(context.getFilesDir(), "frc_" + NAMESPACE + "_activate.json");
    }

    /** The activated values, read once from their file; none when it is missing or unreadable. */
    private synchronized JSONObject activated() {
        if (activated == null) {
            activated = new JSONObject();
            File file = activatedFile();
            if (file.isFile()) {
                try {
                    activated = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    Log.e(TAG, "Could not read the activated values.", e);
                }
            }
        }
        return activated;
    }

    /** The activated value of key, else its default, or "" when it has neither. */
    public String getString(String key) {
        String value = value(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    /** The value of key (activated, else default) as a number, or 0 when it has none or it is not a number. */
    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return DEFAULT_VALUE_FOR_LONG;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    private String value(String key) {
        // An activated set is replaced whole, never changed, so it is read without the lock.
        JSONObject values = activated();
        return values.has(key) ? values.optString(key) : defaultValue(key);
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

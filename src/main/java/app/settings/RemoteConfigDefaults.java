/*
 * Loads entry elements from the R.xml.firebase_defaults resource into a key-to-value map during
 * construction, and hands that map to setDefaultsAsync on the FirebaseRemoteConfig singleton. The
 * three getters all return that same lazily fetched instance. Parse and JSON errors are only
 * logged. Entries read before a parse error are still applied, and the constructor returns without
 * waiting for the defaults task.
 */
package app.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import kotlin.LazyKt;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import se.norsazo.svti.android.nyhetsapp.R;

public final class RemoteConfigDefaults implements RemoteConfig {
    public final String logTag = RemoteConfigDefaults.class.getSimpleName();
    /**
     * FirebaseRemoteConfig.getInstance runs on the first getValue, which the constructor triggers
     * before anything else.
     */
    public final kotlin.Lazy settingsLazy = LazyKt.lazy(FirebaseRemoteConfig::getInstance);

    public FirebaseRemoteConfig getSettings() {
        return (FirebaseRemoteConfig) settingsLazy.getValue();
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return getSettings();
    }

    /** The same instance as getSettings(); the application starts its fetch on it. */
    public FirebaseRemoteConfig remoteConfig() {
        return getSettings();
    }

    /** Reads the key/value entries of the defaults XML and applies them as remote config defaults. */
    public RemoteConfigDefaults() {
        FirebaseRemoteConfig configContext = getSettings();
        // FirebaseApp.getInstance needs the default Firebase app to be initialized before this
        // object is built.
        Context context = FirebaseApp.getInstance().getApplicationContext();
        HashMap defaultsHashMap = new HashMap();

        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser parser = resources.getXml(R.xml.firebase_defaults);
                try {
                int eventType = parser.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // START_TAG records the current tag, TEXT under a key or value tag stores that
                // text, and END_TAG clears the tag so text outside those elements is skipped.
                // Example: <entry><key>a</key><value>b</value></entry> maps a to b, and a repeated
                // key later overwrites the earlier value.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaultsHashMap.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Cleared after every entry so a key or value cannot carry into the
                            // next entry.
                            key = null;
                            value = null;
                        }
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        // 65535 is a no-match marker. Each hash test is confirmed with equals, so
                        // only the exact tags key and value select a branch, and text under any
                        // other tag logs a warning.
                        char c = 65535;
                        int hash = currentTag.hashCode();
                        if (hash != 106079) {
                            if (hash == 111972721 && currentTag.equals("value")) {
                                c = 1;
                            }
                        } else if (currentTag.equals("key")) {
                            c = 0;
                        }
                        if (c == 0) {
                            key = parser.getText();
                        } else if (c != 1) {
                            Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        } else {
                            value = parser.getText();
                        }
                    }
                    eventType = parser.next();
                }
                } finally {
                    // Closed even when parsing throws.
                    parser.close();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        try {
            ConfigContainer.Builder builder = ConfigContainer.newBuilder();
            // If this JSONObject conversion throws JSONException, setDefaultsAsync below is never
            // reached and nothing is applied.
            builder.replaceConfigsWith(new JSONObject(defaultsHashMap));
            ConfigContainer configUpdate = builder.build();

            configContext.setDefaultsAsync(defaultsHashMap).onSuccessTask(FirebaseExecutors.directExecutor(), unused -> Tasks.forResult(null));

        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        // Logged as soon as the task is started, not when the defaults are actually stored.
        Log.d(logTag, "Firebase defaults set");
    }
}

// Stand-in for the Nielsen App SDK's storage (com.nielsen.app.sdk is not served), written from
// FpIdManager's calls: string values in the app's shared preferences.
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public final class ResultHandler {
    private static ResultHandler instance;
    private final SharedPreferences prefs;

    private ResultHandler(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("nielsen_app_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized ResultHandler getInstance(Context context) {
        if (instance == null) instance = new ResultHandler(context);
        return instance;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String fallback) {
        return prefs.getString(key, fallback);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).commit();
    }
}

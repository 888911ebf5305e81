package app.settings;

import android.content.SharedPreferences;

/**
 * Where the app's settings are stored: the shared preferences file and a fresh editor on it.
 * Java, so that Kotlin callers may also read getPreferences() as the property preferences.
 */
public interface SettingsProvider {
    SharedPreferences getPreferences();

    /** Each call opens a new editor; the caller applies or commits it. */
    SharedPreferences.Editor openEditor();
}

package app.settings;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The app's remote configuration: the shared Firebase Remote Config instance, with the defaults
 * of R.xml.firebase_defaults set by {@link RemoteConfigDefaults}. Java, so that Kotlin callers may
 * read both getSettings() and the property remoteConfig.
 */
public interface RemoteConfig {
    FirebaseRemoteConfig getSettings();

    /** The same instance as {@link #getSettings()}. */
    FirebaseRemoteConfig getRemoteConfig();
}

// Stand-in for the Nielsen App SDK's metadata listener (com.nielsen.app.sdk is not served), written
// from the config parser that reads it (app/ui3/ConfigUtils.loadDataProcessors): the core that it is
// registered with, the identity that reads the metadata's values, and the mapping of a metadata key
// to a config key. Nothing registers one here, so the core's metadataListener stays null.
package app.prefs;

import app.analytics.AdIdentity;
import app.analytics.AppLogger;
import java.util.Map;

public final class MetadataListener {
    public final AppLogger owner;
    public final AdIdentity identity;

    public MetadataListener(AppLogger owner, AdIdentity identity) {
        this.owner = owner;
        this.identity = identity;
    }

    /** The config key that keyMappings gives metadataKey, or "" when it gives none. */
    public static String mapKey(String metadataKey, Map<String, String> keyMappings) {
        String key = keyMappings.get(metadataKey);
        return key == null ? "" : key;
    }
}

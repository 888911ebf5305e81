// Stand-in for the Nielsen App SDK's config holder (com.nielsen.app.sdk is not served): the core's
// `core`, whose `config` FpIdManager reads.
package app.analytics;

public final class SdkConfig {
    public final DataDictionary config;

    public SdkConfig(DataDictionary config) {
        this.config = config;
    }
}
